package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.BackendServer.*;

/**
 * The endpoints of the backend stand-in, one handler each, under the paths of ApiConfig (after
 * /mbapi/api/), plus the merchant's side under /stub/staff.
 */
class Endpoints {

    private static final Random RANDOM = new Random();

    private static void on(String path, Handler h) {
        HANDLERS.put(path, h);
    }

    static void register() {
        // ---- cities and home
        on("mb/region/findAllCityGroup", r -> {
            Map<String, List<JSONObject>> groups = new TreeMap<>();
            for (JSONObject c : all("cities"))
                groups.computeIfAbsent(c.getString("firstChar"), k -> new ArrayList<>()).add(city(c));
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> g : groups.entrySet())
                list.add(obj("firstChar", g.getKey(), "cities", g.getValue()));
            return ok(list);
        });
        on("mb/region/findByCode", r -> ok(city(city(r))));
        on("mb/ad/byRegionFindAll", r -> {
            JSONObject c = city(r);
            return ok(obj("cityId", c.get("id"), "poster", url(c.getString("poster")), "list",
                    map(where("ads", "cityId", c.getLongValue("id")), a -> obj("type", a.get("type"),
                            "sourceId", a.get("sourceId"), "adUrl", url(a.getString("ad")),
                            "linkUrl", url(a.getString("linkUrl"))))));
        });
        on("mb/businessArea/findAreasByCityIdTwoVersion", r -> ok(obj("cityAreas",
                map(where("areas", "cityId", city(r).getLongValue("id")), a -> obj("id", a.get("id"),
                        "name", a.get("name"), "poster", url(a.getString("poster")),
                        "merchants", where("merchants", "areaId", a.getLongValue("id")).size())))));
        on("mb/discovery/ByRegionalShowDiscovery", r -> {
            JSONObject me = r.member();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : inCity("parties", r))
                rows.add(obj("id", p.get("id"), "type", 2, "title", p.get("title"), "poster", url(p.getString("poster")),
                        "startDate", p.get("startDate"), "collection", favorite(me, "party", p) ? 1 : null));
            for (JSONObject s : inCity("subjects", r))
                rows.add(obj("id", s.get("id"), "type", 1, "title", s.get("title"), "poster", url(s.getString("poster")),
                        "startDate", s.get("time"), "collection", favorite(me, "subject", s) ? 1 : null));
            rows.sort(Comparator.comparingLong(e -> -e.getLongValue("startDate")));
            return page(r, rows);
        });
        on("mb/merchant/findNearbyMerchantsTwoVersion", r -> {
            JSONObject me = r.member();
            List<JSONObject> rows = map(inCity("merchants", r), merchant -> obj("id", merchant.get("id"), "name", merchant.get("name"),
                    "poster", poster(merchant), "businessAreaName", areaName(merchant), "distance", distance(merchant, r),
                    "overallScore", score(merchant), "perCapitaConsumption", merchant.get("perCapitaConsumption"),
                    "longitude", merchant.get("longitude"), "latitude", merchant.get("latitude"),
                    "favoriteMerchant", favorite(me, "merchant", merchant)));
            rows.sort(Comparator.comparingInt(e -> e.getIntValue("distance")));
            return ok(obj("nearbyMerchants", rows));
        });
        on("mb/merchant/guessWhatYouLikeMerchant", r -> {
            // The best rated bar of the city that the member has not favourited yet
            JSONObject me = r.member();
            JSONObject best = null;
            for (JSONObject merchant : inCity("merchants", r))
                if (!favorite(me, "merchant", merchant) && (best == null || score(merchant) > score(best))) best = merchant;
            if (best == null) throw fail("没有可推荐的商家");
            return ok(obj("id", best.get("id"), "name", best.get("name"), "logo", poster(best), "poster", poster(best),
                    "businessAreaName", areaName(best), "overallScore", score(best),
                    "perCapitaConsumption", best.get("perCapitaConsumption")));
        });

        // ---- bars, favourites, parties and specials
        on("mb/merchant/getMerchantInfo", r -> {
            JSONObject merchant = get("merchants", r.num("id", 0));
            JSONObject info = merchant(merchant, r);
            JSONObject names = db.getJSONObject("functions");
            info.putAll(obj("logo", poster(merchant), "longitude", merchant.get("longitude"), "latitude", merchant.get("latitude"),
                    "exchangeRate", merchant.get("exchangeRate"), "isCollect", favorite(r.member(), "merchant", merchant) ? 1 : -1,
                    "functionModuleList", map(strings(merchant, "functions"), f -> obj("funcCode", f, "name", names.get(f),
                            "icon", url("function-" + f + ".png")))));
            return ok(info);
        });
        on("mb/myFavorite/addOrCancelMerchantFavorite", r -> ok(obj("isFavorite",
                toggle(r.me(), "merchant", get("merchants", r.num("merchantId", 0))))));
        on("mb/myFavorite/addOrCancelPartyFavorite", r -> ok(obj("isFavorite",
                toggle(r.me(), "party", get("parties", r.num("partyId", 0))))));
        on("mb/myFavorite/addOrCancelSubjectFavorite", r -> ok(obj("isFavorite",
                toggle(r.me(), "subject", get("subjects", r.num("subjectId", 0))))));
        on("mb/merchantParty/getPartyDetail", r -> {
            JSONObject p = get("parties", r.num("partyId", 0));
            List<JSONObject> days = new ArrayList<>();
            for (long d = p.getLongValue("startDate"); d <= p.getLongValue("endDate"); d += DAY)
                days.add(obj("consumeDate", d));
            return ok(obj("id", p.get("id"), "title", p.get("title"), "poster", url(p.getString("poster")),
                    "merchantName", merchantOf(p).get("name"), "ticketPrice", p.get("ticketPrice"),
                    "ticketMinBuyNum", p.get("ticketMinBuyNum"), "tickets", p.get("tickets"),
                    "saleStatuses", days, "collect", favorite(r.member(), "party", p)));
        });
        on("mb/article/getSubjectDetail", r -> {
            JSONObject s = get("subjects", r.num("subjectId", 0));
            s.put("pageView", s.getIntValue("pageView") + 1);
            return ok(obj("id", s.get("id"), "title", s.get("title"), "collect", favorite(r.member(), "subject", s)));
        });
        on("mb/merchantParty/findCityParties", r -> {
            JSONObject me = r.member();
            long now = System.currentTimeMillis();
            List<JSONObject> rows = map(inCity("parties", r), p -> obj("id", p.get("id"), "title", p.get("title"),
                    "merchantName", merchantOf(p).get("name"), "poster", url(p.getString("poster")),
                    "posterUrl", url(p.getString("poster")), "startDate", p.get("startDate"), "endDate", p.get("endDate"),
                    "status", now < p.getLongValue("startDate") ? 0 : now <= p.getLongValue("endDate") ? 1 : 2,
                    "collect", favorite(me, "party", p)));
            rows.sort(Comparator.comparingLong(e -> e.getLongValue("startDate")));
            return page(r, rows);
        });
        on("mb/article/findSubjects", r -> {
            List<JSONObject> rows = map(inCity("subjects", r), s -> obj("id", s.get("id"), "title", s.get("title"),
                    "posterUrl", url(s.getString("poster")), "merchantName", merchantOf(s).get("name"),
                    "merchantLogo", poster(merchantOf(s)), "publishDate", s.get("time"), "pageView", s.get("pageView")));
            rows.sort(Comparator.comparingLong(e -> -e.getLongValue("publishDate")));
            return page(r, rows);
        });

        // ---- tickets, orders and pay signs
        on("mb/order/buyPartyTickets", r -> {
            JSONObject me = r.me();
            JSONObject p = get("parties", r.num("partyId", 0));
            JSONObject merchant = merchantOf(p);
            int n = (int) r.num("buyNum", 0);
            long day = day(r.num("consumeDate", 0));
            if (n < p.getIntValue("ticketMinBuyNum")) throw fail("至少购买" + p.getIntValue("ticketMinBuyNum") + "张");
            if (n > p.getIntValue("tickets")) throw fail("门票不足");
            if (day < p.getLongValue("startDate") || day > p.getLongValue("endDate")) throw fail("请选择可用的日期");
            double total = n * p.getDoubleValue("ticketPrice");
            double payable = total - r.dbl("couponAmount");
            if (Math.abs(payable - r.dbl("payableAmount")) > 0.005) throw fail("订单金额有误");
            p.put("tickets", p.getIntValue("tickets") - n);
            JSONObject order = add("orders", obj("memberId", me.get("id"), "type", 5, "merchantId", merchant.get("id"),
                    "partyId", p.get("id"), "orderStatus", 0, "quantity", n, "consumeDate", day, "payableAmount", payable));
            List<String> serials = new ArrayList<>();
            for (int i = 1; i <= n; i++) serials.add("T" + order.get("id") + "-" + i);
            order.putAll(obj("orderNo", date(order.getLongValue("time"), "yyyyMMdd") + order.get("id"),
                    "serialNumber", serials));
            return ok(obj("id", order.get("id"), "orderNo", order.get("orderNo"), "status", 0, "type", 5,
                    "purchaseDate", order.get("time"), "consumeDate", day, "quantity", n, "totalPrice", total,
                    "payableAmount", payable, "merchantName", merchant.get("name"), "merchantAddress", merchant.get("address"),
                    "merchantLogo", poster(merchant), "longitude", merchant.get("longitude"), "latitude", merchant.get("latitude"),
                    "party", obj("id", p.get("id"), "title", p.get("title"), "poster", url(p.getString("poster")),
                            "quantity", n, "ticketPrice", p.get("ticketPrice"))));
        });
        on("mb/payment/aliPaySign", r -> {
            JSONObject order = unpaid(r);
            order.put("payMethod", 1);
            // Alipay's alipay.trade.app.pay order strings are signed with RSA or RSA2 under the
            // merchant's private key, and Alipay checks them against the matching public key. This
            // stub differs: it puts a fixed app_id and sign_type HMAC-SHA256 in the string and
            // signs it with the settings payKey. An order string made here will not be accepted by
            // Alipay itself.
            String content = "app_id=stand-in&biz_content=" + obj("out_trade_no", order.get("orderNo"),
                    "total_amount", String.format("%.2f", order.getDoubleValue("payableAmount")),
                    "subject", title(order)).toJSONString() + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=HMAC-SHA256&timestamp=" + date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                    + "&version=1.0";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(payKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return ok(content + "&sign=" + hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8))));
        });
        on("mb/payment/weChatUnifiedOrder", r -> {
            JSONObject order = unpaid(r);
            order.put("payMethod", 2);
            // A real prepayid comes back from WeChat Pay's unified order call. This stub makes one
            // locally, from "wx" plus the order number, beside a fixed appid and partnerid. It
            // does sign the fields the way WeChat's APP payment expects: the MD5 of the sorted
            // key=value pairs followed by key=payKey, upper-cased.
            TreeMap<String, Object> req = new TreeMap<>(obj("appid", "stand-in", "partnerid", "stand-in",
                    "prepayid", "wx" + order.get("orderNo"), "noncestr", Long.toHexString(RANDOM.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay"));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, Object> e : req.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            req.put("sign", hex(MessageDigest.getInstance("MD5")
                    .digest((text + "key=" + payKey()).getBytes(StandardCharsets.UTF_8))).toUpperCase());
            return ok(new JSONObject(new java.util.LinkedHashMap<>(req)));
        });
        on("mb/memberScheduling/getMemberScheduling", r -> {
            JSONObject me = r.me();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : where("runData", "memberId", me.getLongValue("id"))) {
                JSONObject row = runRow(me, e.getIntValue("type"), e, e.containsKey("time") ? e.getLongValue("time")
                        : e.getLongValue("startDate"));
                // the row's own keys win (a reward row's gender is the employee's)
                for (String k : e.keySet()) if (!k.matches("ago|start|startDate|time")) row.put(k, e.get(k));
                if (e.containsKey("employeeHeadImage")) row.put("employeeHeadImage", url(e.getString("employeeHeadImage")));
                rows.add(row);
            }
            for (JSONObject order : where("orders", "memberId", me.getLongValue("id"))) {
                JSONObject row = runRow(me, order.getIntValue("type"), order, order.getLongValue("time"));
                row.putAll(obj("orderId", order.get("id"), "orderStatus", order.get("orderStatus"),
                        "payableAmount", order.get("payableAmount"), "productQuantity", order.get("quantity"),
                        "productPoster", map(strings(order, "productPoster"), BackendServer::url),
                        "serialNumber", order.get("serialNumber"), "payMethod", order.get("payMethod"),
                        "bonusPoint", order.getIntValue("orderStatus") == 2 ? (int) order.getDoubleValue("payableAmount") : ""));
                if (order.containsKey("seatId")) row.put("seatName", get("seats", order.getLongValue("seatId")).get("name"));
                if (order.containsKey("partyId")) {
                    JSONObject p = get("parties", order.getLongValue("partyId"));
                    row.putAll(obj("merchantPartyName", p.get("title"), "merchantPartyPoster", url(p.getString("poster")),
                            "merchantPartyQuantity", order.get("quantity"), "date", date(order.getLongValue("consumeDate"), "yyyy-MM-dd")));
                }
                rows.add(row);
            }
            for (JSONObject bag : where("bags", b -> b.getLongValue("memberId") == me.getLongValue("id")
                    && b.getIntValue("status") > 0)) {
                JSONObject row = runRow(me, 2, bag, bag.getLongValue("checkInTime"));
                // the app's bagStatus: 1 stored (its QR takes it out), 2 taken out
                row.putAll(obj("sourceId", bag.get("id"), "bagStatus", bag.getIntValue("status") == 2 ? 1 : 2, "bagQuantity", bag.get("bagQuantity"),
                        "bagName", "存包 " + bag.get("code"), "bagQrCode", qrUrl(bag.getString("code")),
                        "checkOutTime", bag.get("checkOutTime")));
                rows.add(row);
            }
            // the app parses bonusPoint on every row it shows: "" when none
            for (JSONObject row : rows) row.putIfAbsent("bonusPoint", "");
            rows.sort(Comparator.comparingLong(e -> -e.getLongValue("createDate")));
            return page(r, rows);
        });

        // ---- bags, "please treat me", reviews and comments
        on("mb/applyForDepositPackage", r -> {
            JSONObject me = r.me();
            JSONObject merchant = get("merchants", r.num("merchantId", 0));
            List<JSONObject> open = bags(me, merchant, 0);
            JSONObject bag = open.isEmpty() ? add("bags", obj("memberId", me.get("id"), "merchantId", merchant.get("id"),
                    "status", 0, "bagQuantity", 0)) : open.get(0);
            bag.put("code", "B" + bag.get("id"));
            return ok(obj("id", bag.get("id"), "memberId", me.get("id"), "merchantId", merchant.get("id"), "status", 0,
                    "bagQuantity", 0, "createDate", bag.get("time"), "lastModifyDate", bag.get("time"),
                    "qrCode", qrUrl(bag.getString("code"))));
        });
        on("mb/getCheckInBagStorageDetail", r -> ok(map(bags(r.me(), get("merchants", r.num("merchantId", 0)), 2),
                b -> obj("code", b.get("code"), "bagQuantity", b.get("bagQuantity"), "checkInTime", b.get("checkInTime"),
                        "qrCode", qrUrl(b.getString("code"))))));
        on("mb/getRecentlyCheckOutBagStorageDetail", r -> {
            List<JSONObject> out = bags(r.me(), get("merchants", r.num("merchantId", 0)), 1);
            out.sort(Comparator.comparingLong(b -> -b.getLongValue("checkOutTime")));
            return ok(out.isEmpty() ? null : obj("code", out.get(0).get("code"), "bagQuantity",
                    out.get(0).get("bagQuantity"), "checkInTime", out.get(0).get("checkInTime")));
        });
        on("mb/giveWords/getGiveWordsByType", r -> ok(map(where("giveWords", "type", r.num("type", 0)),
                w -> obj("id", w.get("id"), "giveWords", w.get("giveWords"), "type", w.get("type"), "status", 1))));
        on("mb/inviteMe/inviteMeRecord", r -> {
            JSONObject me = r.me();
            JSONObject merchant = get("merchants", r.num("merchantId", 0));
            if (r.num("seatId", 0) > 0 && get("seats", r.num("seatId", 0)).getLongValue("merchantId") != merchant.getLongValue("id"))
                throw fail("桌位不属于该商家");
            return ok(obj("id", add("invites", obj("memberId", me.get("id"), "merchantId", merchant.get("id"),
                    "seatId", r.num("seatId", 0), "terminalType", r.str("terminalType"), "randomNum", r.str("randomNum"),
                    "remark", r.str("remark"))).get("id")));
        });
        on("mb/merchantComment/findAllByMerchantId", r -> ok(obj("ratingItems",
                map(new ArrayList<>(get("merchants", r.num("merchantId", 0)).getJSONObject("ratingItems").keySet()),
                        k -> obj("commentItemName", k)))));
        on("mb/order/commentOrder", r -> {
            JSONObject me = r.me();
            JSONObject order = get("orders", r.num("orderId", 0));
            if (order.getLongValue("memberId") != me.getLongValue("id")) throw fail("订单不存在");
            if (order.getIntValue("orderStatus") != 2 && order.getIntValue("orderStatus") != 6) throw fail("订单还未完成");
            if (order.getBooleanValue("commented")) throw fail("订单已评价");
            JSONObject merchant = get("merchants", order.getLongValue("merchantId"));
            JSONObject ratings = merchant.getJSONObject("ratingItems");
            int n = merchant.containsKey("ratingCount") ? merchant.getIntValue("ratingCount") : 10;
            for (String item : r.str("item").split("_")) {
                String[] kv = item.split("@");
                if (kv.length == 2 && ratings.containsKey(kv[0]))
                    ratings.put(kv[0], Math.round((ratings.getDoubleValue(kv[0]) * n + Double.parseDouble(kv[1])) / (n + 1) * 10) / 10.0);
            }
            merchant.put("ratingCount", n + 1);
            order.put("commented", true);
            add("appraisals", obj("orderId", order.get("id"), "memberId", me.get("id"), "comment", r.str("comment"),
                    "urls", r.str("urls")));
            return ok("评价成功");
        });
        on("mb/myComment/doComment", r -> {
            JSONObject me = r.me();
            if (r.str("comment").trim().isEmpty()) throw fail("评论内容不能为空");
            return ok(obj("id", add("merchantComments", obj("memberId", me.get("id"), "merchantId",
                    get("merchants", r.num("merchantId", 0)).get("id"), "comment", r.str("comment"))).get("id")));
        });

        // ---- settings, update, scan codes
        on("mb/setting/getServicePhone", r -> ok(obj("servicePhone", settings().get("servicePhone"))));
        on("mb/appVersion/versionInformation", r -> {
            JSONObject app = settings().getJSONObject("app");
            return ok(obj("version", app.get("version"), "forceUpdate", app.get("forceUpdate"),
                    "fileUrl", url(app.getString("file"))));
        });
        on("qr/", r -> {
            // Codes are <server>/mbapi/api/qr/seat/<id>, qr/member/<uuid> or qr/employee/<id>
            String[] p = r.path.split("/");
            if (p.length == 3 && p[1].equals("seat")) {
                JSONObject s = get("seats", Long.parseLong(p[2]));
                JSONObject merchant = get("merchants", s.getLongValue("merchantId"));
                return ok(obj("type", "seatInfo", "info", obj("seatId", s.get("id"), "seatCode", s.get("code"),
                        "seatName", s.get("name"), "merchantId", merchant.get("id"), "merchantName", merchant.get("name"),
                        "merchantLogo", poster(merchant), "lackOfMinConsumption", s.get("minConsumption"))));
            }
            if (p.length == 3 && p[1].equals("member")) {
                JSONObject member = member(r.path.substring(10));
                return ok(obj("type", "memberInfo", "info", obj("memberId", member.get("id"), "uuid", member.get("uuid"))));
            }
            if (p.length == 3 && p[1].equals("employee")) {
                JSONObject e = get("employees", Long.parseLong(p[2]));
                return ok(obj("type", "employeeInfo", "info", obj("employeeId", e.get("id"), "merchantId", e.get("merchantId"))));
            }
            throw fail("无法识别该二维码");
        });

        // ---- account
        on("identifyingCode/add", r -> {
            String mobile = r.str("mobileNo");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(mobile + "|" + r.str("functionCode"), code);
            return ok(obj("identifyingCode", code));
        });
        on("mb/member/login", r -> {
            String mobile = r.str("mobileNo");
            checkCode(mobile, "login", r.str("code"));
            List<JSONObject> found = where("members", member -> mobile.equals(member.getString("mobileNo")));
            return ok(session(found.isEmpty() ? add("members", obj("uuid", UUID.randomUUID().toString(), "mobileNo", mobile,
                    "name", "", "gender", 0, "birthday", "", "headImage", "", "openId", "", "isOutSeller", -1,
                    "isRealNameAuth", 0, "balance", 0, "bonusPoint", 0, "amount", 0)) : found.get(0)));
        });
        on("mb/member/loginByPassword", r -> {
            List<JSONObject> found = where("members", member -> r.str("mobileNo").equals(member.getString("mobileNo"))
                    && !r.str("password").isEmpty() && r.str("password").equals(member.getString("password")));
            if (found.isEmpty()) throw fail("手机号或密码错误");
            return ok(session(found.get(0)));
        });
        on("mb/member/loginByUUID", r -> {
            JSONObject member = find("members", r.num("id", 0));
            if (member == null || !r.str("uuid").equals(member.getString("uuid"))) throw new Fail(1001, "登录已失效，请重新登录");
            return ok(session(member));
        });
        on("mb/member/logout", r -> {
            r.me();
            tokens.remove(r.str("token"));
            return ok("退出成功");
        });
        on("mb/member/perfectInformation", r -> {
            JSONObject me = r.me();
            if (r.str("name").trim().isEmpty()) throw fail("请填写昵称");
            me.putAll(obj("name", r.str("name").trim(), "gender", (int) r.num("gender", 0), "birthday", r.str("birthday")));
            if (!r.str("headImage").isEmpty()) me.put("headImage", r.str("headImage"));
            JSONObject info = profile(me, null);
            info.remove("token");
            return ok(info);
        });
        on("mb/member/info", r -> {
            JSONObject me = r.me();
            JSONObject info = profile(me, r.str("token"));
            info.putAll(obj("levelName", level(me).get("levelName"), "genderTxt", me.getIntValue("gender") == 1 ? "男"
                            : me.getIntValue("gender") == 2 ? "女" : "", "isRealNameAuth", me.get("isRealNameAuth"),
                    "hasAddCsWechat", me.getIntValue("hasAddCsWechat"), "isRecommendAgent", 0, "recommandMemberName", ""));
            return ok(info);
        });
        on("mb/member/getMemberCenter", r -> {
            JSONObject me = r.me();
            JSONObject level = level(me);
            List<JSONObject> levels = all("levels");
            int i = levels.indexOf(level);
            JSONObject next = i + 1 < levels.size() ? levels.get(i + 1) : level;
            int points = me.getIntValue("bonusPoint");
            long below = where("members", member -> member.getIntValue("bonusPoint") < points).size();
            return ok(obj("bonusPoint", points, "memberCardLevelName", level.get("levelName"),
                    "memberCardLevelICon", url(level.getString("levelIcon")), "nextMemberCardLevelName", next.get("levelName"),
                    "nextBonusPoint", next.get("minBonusPoint"), "amount", Math.max(0, next.getIntValue("minBonusPoint") - points),
                    "maxLevel", next == level, "ranking", below * 100 / all("members").size() + "%",
                    "consumeAcquireBonusPoint", settings().get("consumeAcquireBonusPoint"),
                    "memberCenterLevels", map(levels, l -> obj("levelName", l.get("levelName"),
                            "levelIcon", url(l.getString("levelIcon")), "minBonusPoint", l.get("minBonusPoint")))));
        });
        on("mb/member/getCustomServiceMessage", r -> {
            r.me();
            return ok(obj("customServiceWechat", settings().get("customServiceWechat"),
                    "customServiceWechatQrcode", url(settings().getString("customServiceWechatQrcode"))));
        });
        on("mb/feedback/addFeedback", r -> {
            JSONObject me = r.me();
            if (r.str("feedback").trim().isEmpty()) throw fail("请填写反馈内容");
            add("feedbacks", obj("memberId", me.get("id"), "contactTel", r.str("contactTel"), "feedback", r.str("feedback"),
                    "feedbackImages", r.str("feedbackImages")));
            return ok("提交成功");
        });
        on("file/batchUploadImg", r -> ok(String.join(",", keep(r))));
        on("file/uploadImg", r -> ok(obj("url", keep(r).get(0))));

        // ---- wallet and outside sellers
        on("mb/getParamForMyWallet", r -> {
            JSONObject me = r.me();
            return ok(obj("balance", me.get("balance"), "whetherBindBankCard", cards(me).isEmpty() ? 0 : 1,
                    "myWalletId", me.get("id")));
        });
        on("mb/getBalanceDetails", r -> {
            List<JSONObject> rows = where("balanceDetails", d -> d.getLongValue("memberId") == r.me().getLongValue("id")
                    && !d.getBooleanValue("pending"));
            rows.sort(Comparator.comparingLong(d -> -d.getLongValue("time")));
            return page(r, map(rows, d -> obj("type", d.get("type"), "amount", d.get("amount"),
                    "bankName", d.getString("bankName") == null ? "" : d.get("bankName"),
                    "bankCard", d.getString("bankCard") == null ? "" : d.get("bankCard"),
                    "status", d.getString("status") == null ? "" : d.get("status"),
                    "withdrawalSlipNo", d.getString("withdrawalSlipNo") == null ? "" : d.get("withdrawalSlipNo"),
                    "date", date(d.getLongValue("time"), "yyyy-MM-dd HH:mm"))));
        });
        on("mb/findMemberAuthBank", r -> ok(map(cards(r.me()), c -> obj("id", c.get("id"), "name", bank(c).get("name"),
                "icon", url(bank(c).getString("icon")), "bankCard", c.getString("number").substring(c.getString("number").length() - 4)))));
        on("mb/prepareBindNewAuthBank", r -> ok(obj("isRealNameAuth", r.me().get("isRealNameAuth"),
                "allBankCardIcon", map(all("banks"), b -> obj("name", b.get("name"), "icon", url(b.getString("icon")))))));
        on("mb/bindNewAuthBank", r -> {
            JSONObject me = r.me();
            String number = r.str("bankCard").replace(" ", "");
            if (!number.matches("\\d{16,19}")) throw fail("银行卡号不正确");
            if (bank(obj("number", number)) == null) throw fail("暂不支持该银行的卡");
            if (!where("cards", c -> number.equals(c.getString("number"))).isEmpty()) throw fail("该银行卡已绑定");
            if (me.getIntValue("isRealNameAuth") != 1 && (r.str("realName").isEmpty() || !r.str("idCard").matches("\\d{17}[\\dXx]")))
                throw fail("请填写真实姓名和身份证号");
            checkCode(r.str("mobile"), "myWalletBindBankCard", r.str("verificationCard"));
            if (me.getIntValue("isRealNameAuth") != 1)
                me.putAll(obj("isRealNameAuth", 1, "realName", r.str("realName"), "idCard", r.str("idCard")));
            add("cards", obj("memberId", me.get("id"), "number", number, "mobile", r.str("mobile")));
            return ok(obj());
        });
        on("mb/unbindMemberAuthBank", r -> {
            JSONObject card = get("cards", r.num("bankAuthId", 0));
            if (card.getLongValue("memberId") != r.me().getLongValue("id")) throw fail("银行卡不存在");
            remove("cards", card);
            return ok("解绑成功");
        });
        on("mb/prepareForWithdrawal", r -> {
            JSONObject me = r.me();
            return ok(obj("balance", me.get("balance"), "brokerageBalance", me.get("balance"),
                    "commissionRatio", settings().get("commissionRatio"),
                    "minimumWithdrawalAmount", settings().get("minimumWithdrawalAmount"),
                    "maximumWithdrawalLimit", settings().get("maximumWithdrawalLimit")));
        });
        on("mb/applyForWithdrawal", Endpoints::withdraw);
        on("mb/member/getMyIncome", r -> {
            JSONObject me = r.me();
            long now = System.currentTimeMillis();
            double[] sums = new double[4];
            for (JSONObject d : where("balanceDetails", "memberId", me.getLongValue("id"))) {
                if (!"佣金收入".equals(d.getString("type"))) continue;
                double a = d.getDoubleValue("amount");
                long t = d.getLongValue("time");
                if (d.getBooleanValue("pending")) sums[3] += a;
                else {
                    if (t >= day(now)) sums[0] += a;
                    if (t >= now - 7 * DAY) sums[1] += a;
                    if (t >= now - 30 * DAY) sums[2] += a;
                }
            }
            return ok(obj("todayIncome", sums[0], "weekIncome", sums[1], "monthIncome", sums[2], "countNotIncome", sums[3],
                    "myWalletId", me.get("id")));
        });
        on("mb/member/upgradeOutSeller", r -> {
            JSONObject me = r.me();
            int state = me.getIntValue("isOutSeller");
            if (state == 1) throw fail("您已经是外部卖家");
            if (state == 0) throw fail("申请正在审核中");
            me.put("isOutSeller", 0);
            return ok("申请已提交");
        });
        on("mb/merchant/getPromotionalBusinessmen", r -> {
            if (r.me().getIntValue("isOutSeller") != 1) throw fail("成为外部卖家后才能推广商家");
            return page(r, map(where("merchants", merchant -> merchant.getIntValue("cooperationMode") > 0), merchant -> obj("id", merchant.get("id"),
                    "name", merchant.get("name"), "poster", poster(merchant), "businessAreaName", areaName(merchant),
                    "brokerageRatio", merchant.get("brokerageRatio"), "cooperationMode", merchant.get("cooperationMode"),
                    "longitude", merchant.get("longitude"), "latitude", merchant.get("latitude"))));
        });
        on("mb/merchant/getNewDetail", r -> {
            JSONObject merchant = get("merchants", r.num("id", 0));
            JSONObject info = merchant(merchant, r);
            info.putAll(obj("brokerageRatio", merchant.get("brokerageRatio"), "cooperationMode", merchant.get("cooperationMode"),
                    "commentList", ""));
            return ok(info);
        });

        // ---- moments, comments, praise, interactions
        on("mb/photoAlbum/findAssignMemberDynamics", r -> {
            JSONObject me = r.member();
            JSONObject owner = r.num("assignMemberId", 0) > 0 ? get("members", r.num("assignMemberId", 0))
                    : !r.str("assignMemberUUID").isEmpty() ? member(r.str("assignMemberUUID")) : r.me();
            return page(r, dynamics(me, owner));
        });
        on("mb/photoAlbum/findMemberDynamics", r -> page(r, dynamics(r.me(), r.me())));
        on("mb/photoAlbum/getMemberDynamicDetail", r -> ok(dynamic(r.member(), visible(r))));
        on("mb/photoAlbum/addPhotoAlbums", r -> {
            JSONObject me = r.me();
            List<String> images = new ArrayList<>();
            for (String u : r.str("imgUrl").split(",")) if (!u.trim().isEmpty()) images.add(u.trim());
            if (r.str("content").trim().isEmpty() && images.isEmpty()) throw fail("动态内容不能为空");
            JSONObject d = add("dynamics", obj("memberId", me.get("id"), "content", r.str("content"), "type", 1,
                    "city", r.str("city"), "name", r.str("name"), "location", r.str("location"), "images", images));
            return ok(dynamic(me, d));
        });
        on("mb/photoAlbum/changeType", r -> {
            JSONObject d = own(r);
            if (r.num("type", 0) != 1 && r.num("type", 0) != 2) throw fail("类型有误");
            d.put("type", r.num("type", 0));
            return ok(true);
        });
        on("mb/photoAlbum/deletePhotoAlbum", r -> {
            JSONObject d = own(r);
            remove("dynamics", d);
            for (String t : new String[]{"praises", "comments"})
                for (JSONObject e : where(t, "dynamicId", d.getLongValue("id"))) remove(t, e);
            return ok(true);
        });
        on("mb/photoAlbumPraise/doOrCancelDynamicPraise", r -> {
            JSONObject me = r.me();
            JSONObject d = visible(r);
            List<JSONObject> mine = where("praises", p -> p.getLongValue("dynamicId") == d.getLongValue("id")
                    && p.getLongValue("memberId") == me.getLongValue("id"));
            if (mine.isEmpty()) add("praises", obj("dynamicId", d.get("id"), "memberId", me.get("id")));
            else remove("praises", mine.get(0));
            return ok(obj("praiseSuccess", mine.isEmpty()));
        });
        on("mb/photoAlbumComment/doDynamicComment", r -> {
            JSONObject me = r.me();
            JSONObject d = visible(r);
            if (r.str("comment").trim().isEmpty()) throw fail("评论内容不能为空");
            long reply = r.num("replyPhotoAlbumCommentId", 0);
            if (reply > 0) get("comments", reply);
            return ok(comment(add("comments", obj("dynamicId", d.get("id"), "memberId", me.get("id"),
                    "comment", r.str("comment"), "replyId", reply))));
        });
        on("mb/photoAlbumComment/deleteComment", r -> {
            JSONObject me = r.me();
            JSONObject c = get("comments", r.num("photoAlbumCommentId", 0));
            JSONObject d = get("dynamics", c.getLongValue("dynamicId"));
            if (c.getLongValue("memberId") != me.getLongValue("id") && d.getLongValue("memberId") != me.getLongValue("id"))
                throw fail("只能删除自己的评论");
            remove("comments", c);
            return ok(true);
        });
        on("mb/photoAlbumComment/findDynamicComments", r -> page(r,
                map(where("comments", "dynamicId", visible(r).getLongValue("id")), Endpoints::comment)));
        on("mb/memberInteractionNotify/findNewestInteraction", r -> {
            JSONObject me = r.me();
            List<JSONObject> list = interactions(me, me.getLongValue("interactSeen"));
            me.put("interactSeen", System.currentTimeMillis());
            return ok(list);
        });
        on("mb/memberInteractionNotify/findHistoryInteractions", r -> page(r, interactions(r.me(), -1)));
        on("mb/memberInteractionNotify/countNewestInteraction", r -> {
            JSONObject me = r.member();
            return ok(obj("count", me == null ? 0 : interactions(me, me.getLongValue("interactSeen")).size()));
        });

        // ---- members and follows
        on("mb/member/getOtherMemberInfo", r -> {
            JSONObject me = r.member();
            JSONObject member = r.num("otherMemberId", 0) > 0 ? get("members", r.num("otherMemberId", 0))
                    : member(r.str("otherMemberUUID"));
            return ok(obj("id", member.get("id"), "name", member.get("name"), "headImage", url(member.getString("headImage")),
                    "gender", member.get("gender"), "age", age(member), "attention", me != null && follows(me, member)));
        });
        on("mb/memberAttention/addAttention", r -> {
            JSONObject me = r.me();
            JSONObject member = get("members", r.num("attentionMemberId", 0));
            if (member == me) throw fail("不能关注自己");
            if (!follows(me, member)) add("attentions", obj("memberId", me.get("id"), "toMemberId", member.get("id")));
            return ok(fans(me, member, attention(me, member)));
        });
        on("mb/memberAttention/removeAttention", r -> {
            JSONObject me = r.me();
            JSONObject member = get("members", r.num("attentionMemberId", 0));
            if (follows(me, member)) remove("attentions", attention(me, member));
            return ok(true);
        });
        on("mb/memberAttention/findMyAttentions", r -> {
            JSONObject me = r.me();
            return page(r, map(where("attentions", "memberId", me.getLongValue("id")),
                    a -> fans(me, get("members", a.getLongValue("toMemberId")), a)));
        });
        on("mb/memberAttention/findMyFansList", r -> page(r, fansOf(r.me(), -1)));
        on("mb/memberAttention/getNewFansCount", r -> {
            JSONObject me = r.member();
            return ok(String.valueOf(me == null ? 0 : fansOf(me, me.getLongValue("fansSeen")).size()));
        });
        on("mb/memberAttention/findNewFansList", r -> {
            JSONObject me = r.me();
            List<JSONObject> list = fansOf(me, me.getLongValue("fansSeen"));
            me.put("fansSeen", System.currentTimeMillis());
            return ok(list);
        });
        on("mb/member/findAllRelateMemberInfoList", r -> {
            JSONObject me = r.me();
            List<JSONObject> list = fansOf(me, -1);
            for (JSONObject a : where("attentions", "memberId", me.getLongValue("id")))
                if (!follows(get("members", a.getLongValue("toMemberId")), me))
                    list.add(fans(me, get("members", a.getLongValue("toMemberId")), a));
            return ok(list);
        });
        on("mb/member/searchMember", r -> {
            r.me();
            List<JSONObject> found = where("members", member -> r.str("mobileNo").equals(member.getString("mobileNo")));
            if (found.isEmpty()) throw fail("没有找到该会员");
            JSONObject member = found.get(0);
            return ok(obj("id", member.get("id"), "name", member.get("name"), "headImage", url(member.getString("headImage")),
                    "gender", member.get("gender"), "age", age(member), "phone", member.get("mobileNo")));
        });

        // ---- live scene, check-in and photo wall
        on("mb/merchantLocal/findMerchantLocales", r -> page(r, map(inCity("merchants", r), Endpoints::scene)));
        on("mb/merchantLocal/findMerchantLocaleInfo", r -> ok(scene(get("merchants", r.num("merchantId", 0)))));
        on("mb/memberSignInHist/signIn", r -> {
            JSONObject me = r.me();
            JSONObject merchant = get("merchants", r.num("merchantId", 0));
            if (!where("signIns", s -> s.getLongValue("merchantId") == merchant.getLongValue("id")
                    && s.getLongValue("memberId") == me.getLongValue("id")).isEmpty()) throw fail("您已经签到过了");
            add("signIns", obj("merchantId", merchant.get("id"), "memberId", me.get("id")));
            return ok("签到成功");
        });
        on("mb/merchantLocalMember/findLocaleMembers", r -> page(r,
                map(present(get("merchants", r.num("merchantId", 0))), Endpoints::person)));
        on("mb/merchantPhotoWall/findMerchantPhotoWallsByPublishDateAndPaging", r -> {
            JSONObject merchant = get("merchants", r.num("merchantId", 0));
            List<JSONObject> wall = wall(merchant.getLongValue("id"));
            int size = settings().getIntValue("pageSize");
            int page = (int) r.num("pageNumber", 1);
            if (!r.str("lastPublishDate").isEmpty()) {
                // The photos of that day and before, newest first
                long end;
                try {
                    end = new SimpleDateFormat("yyyy-MM-dd").parse(r.str("lastPublishDate")).getTime() + DAY;
                } catch (ParseException e) {
                    throw fail("日期格式不正确");
                }
                int i = 0;
                while (i < wall.size() && wall.get(i).getLongValue("time") >= end) i++;
                wall = wall.subList(i, wall.size());
            }
            JSONObject me = r.member();
            JSONObject reply = page(Math.max(1, page), map(wall, w -> photo(w, me, false)));
            int current = reply.getIntValue("currentPage");
            reply.put("dataObject", obj("poster", poster(merchant), "prevPage", current - 1, "currentPage", current,
                    "nextPage", current * size < wall.size() ? current + 1 : 0));
            if (reply.getJSONArray("rows") == null || ((List<?>) reply.get("rows")).isEmpty())
                reply.put("errorMessage", "没有更多照片了");
            return reply;
        });
        on("mb/merchantPhotoWall/getPhotoInfo", r -> {
            JSONObject me = r.member();
            JSONObject w = get("wall", r.num("photoId", 0));
            List<JSONObject> wall = wall(w.getLongValue("merchantId"));
            int i = wall.indexOf(w);
            return ok(obj("prev", i > 0 ? photo(wall.get(i - 1), me, true) : null, "current", photo(w, me, true),
                    "next", i + 1 < wall.size() ? photo(wall.get(i + 1), me, true) : null, "total", wall.size()));
        });
        on("mb/merchantPhotoWall/findPhotoInfoListByDirection", r -> {
            JSONObject me = r.member();
            JSONObject w = get("wall", r.num("photoId", 0));
            List<JSONObject> wall = wall(w.getLongValue("merchantId"));
            int i = wall.indexOf(w);
            int limit = (int) Math.max(1, r.num("limit", 1));
            List<JSONObject> photos = r.num("direction", 1) == 1
                    ? wall.subList(i + 1, Math.min(wall.size(), i + 1 + limit)) : wall.subList(Math.max(0, i - limit), i);
            return ok(obj("photos", map(photos, p -> photo(p, me, true))));
        });
        on("mb/merchantPhotoPraise/doOrCancelPraise", r -> {
            JSONObject me = r.member();
            JSONObject w = get("wall", r.num("photoId", 0));
            long id = me == null ? 0 : me.getLongValue("id");
            List<JSONObject> mine = where("photoPraises", p -> id > 0 && p.getLongValue("photoId") == w.getLongValue("id")
                    && p.getLongValue("memberId") == id);
            if (mine.isEmpty()) add("photoPraises", obj("photoId", w.get("id"), "memberId", id));
            else remove("photoPraises", mine.get(0));
            return ok(obj("praiseSuccess", mine.isEmpty()));
        });
        on("mb/merchantPhotoWall/downloadOriginalPhoto", r -> bytes(get("wall", r.num("photoId", 0)).getString("photo")));

        // ---- the merchant's side: staff scan bags in and out, approve sellers; the pay provider's notice
        on("/stub/staff", Endpoints::staff);
    }

    /**
     * What the merchant's staff and the pay provider do: do=bagIn (code, quantity), bagOut (code),
     * seller (memberId, pass 1|0), paid (orderId, payMethod).
     */
    static JSONObject staff(Req r) {
        switch (r.str("do")) {
            case "bagIn":
            case "bagOut": {
                boolean in = r.str("do").equals("bagIn");
                List<JSONObject> found = where("bags", b -> r.str("code").equals(b.getString("code"))
                        && b.getIntValue("status") == (in ? 0 : 2));
                if (found.isEmpty()) throw fail(in ? "没有待存的包" : "没有已存的包");
                JSONObject bag = found.get(0);
                if (in) bag.putAll(obj("status", 2, "bagQuantity", (int) r.num("quantity", 1),
                        "checkInTime", System.currentTimeMillis()));
                else bag.putAll(obj("status", 1, "checkOutTime", System.currentTimeMillis()));
                return ok(bag);
            }
            case "seller": {
                JSONObject member = get("members", r.num("memberId", 0));
                if (member.getIntValue("isOutSeller") != 0) throw fail("没有待审核的申请");
                member.put("isOutSeller", r.num("pass", 0) == 1 ? 1 : -2);
                return ok(member);
            }
            case "paid": {
                JSONObject order = get("orders", r.num("orderId", 0));
                if (order.getIntValue("orderStatus") != 0) throw fail("订单已支付");
                JSONObject member = get("members", order.getLongValue("memberId"));
                int amount = (int) order.getDoubleValue("payableAmount");
                member.putAll(obj("bonusPoint", member.getIntValue("bonusPoint") + amount, "amount", member.getIntValue("amount") + amount));
                order.putAll(obj("orderStatus", 2, "payMethod", r.str("payMethod")));
                // a paid order gets its pick-up code, as tickets get theirs when bought
                order.putIfAbsent("serialNumber", List.of("P" + order.get("id")));
                return ok(order);
            }
            default:
                throw fail("unknown action");
        }
    }

    private static JSONObject withdraw(Req r) {
        JSONObject me = r.me();
        if (r.num("myWalletId", 0) != me.getLongValue("id")) throw fail("钱包不存在");
        JSONObject card = find("cards", r.num("bankCardId", 0));
        if (card == null || card.getLongValue("memberId") != me.getLongValue("id")) throw fail("请选择银行卡");
        double rate = Double.parseDouble(settings().getString("commissionRatio").replace("%", "")) / 100;
        double balance = me.getDoubleValue("balance");
        double net;
        double fee;
        if ("yes".equals(r.str("isAllWithdrawal"))) {
            net = Math.floor(balance / (1 + rate) * 100) / 100;
            fee = cents(balance - net);
        } else {
            double amount = r.dbl("extractingAmount");
            fee = Math.ceil(amount * rate * 100 - 1e-6) / 100;
            net = amount;
            if (amount + fee > balance) {
                // The amount then includes the fee
                net = Math.floor(amount / (1 + rate) * 100) / 100;
                fee = cents(amount - net);
            }
        }
        if (net < settings().getDoubleValue("minimumWithdrawalAmount"))
            throw fail("提现金额不能低于" + settings().get("minimumWithdrawalAmount") + "元");
        if (net > settings().getDoubleValue("maximumWithdrawalLimit"))
            throw fail("单笔提现不能超过" + settings().get("maximumWithdrawalLimit") + "元");
        if (net + fee > balance + 1e-6) throw fail("余额不足");
        me.put("balance", cents(balance - net - fee));
        add("balanceDetails", obj("memberId", me.get("id"), "type", "提现", "amount", -cents(net + fee),
                "bankName", bank(card).get("name"), "bankCard", card.get("number"), "status", "处理中",
                "withdrawalSlipNo", "TX" + date(System.currentTimeMillis(), "yyyyMMdd") + (++seq)));
        return ok(obj("extractingAmount", net, "commissionCharge", fee, "message", "提现申请已提交"));
    }

    // ---- helpers

    static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    private static List<String> strings(JSONObject e, String key) {
        JSONArray a = e.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    private static JSONObject settings() {
        return db.getJSONObject("settings");
    }

    private static String payKey() {
        return settings().getString("payKey");
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    private static JSONObject city(Req r) {
        List<JSONObject> found = where("cities", c -> r.str("cityCode").equals(c.getString("code")));
        if (found.isEmpty()) throw fail("暂未开通该城市");
        return found.get(0);
    }

    private static JSONObject city(JSONObject c) {
        return obj("id", c.get("id"), "code", c.get("code"), "name", c.get("name"), "poster", url(c.getString("poster")));
    }

    /** The rows of a table (merchants, or rows with a merchantId) in the request's city. */
    private static List<JSONObject> inCity(String table, Req r) {
        long city = city(r).getLongValue("id");
        return where(table, e -> get("areas", (table.equals("merchants") ? e : merchantOf(e)).getLongValue("areaId"))
                .getLongValue("cityId") == city);
    }

    private static JSONObject merchantOf(JSONObject e) {
        return get("merchants", e.getLongValue("merchantId"));
    }

    private static String poster(JSONObject merchant) {
        return url(strings(merchant, "photos").isEmpty() ? "" : strings(merchant, "photos").get(0));
    }

    private static String areaName(JSONObject merchant) {
        return get("areas", merchant.getLongValue("areaId")).getString("name");
    }

    private static double score(JSONObject merchant) {
        double sum = 0;
        JSONObject items = merchant.getJSONObject("ratingItems");
        for (String k : items.keySet()) sum += items.getDoubleValue(k);
        return items.isEmpty() ? 0 : Math.round(sum / items.size() * 10) / 10.0;
    }

    /** Metres from the request's longitude and latitude, 0 when it sends none. */
    private static int distance(JSONObject merchant, Req r) {
        double lon = r.dbl("longitude");
        double lat = r.dbl("latitude");
        if (lon == 0 || lat == 0 || Math.abs(lon) > 180 || Math.abs(lat) > 90) return 0;
        double dLat = Math.toRadians(merchant.getDoubleValue("latitude") - lat);
        double dLon = Math.toRadians(merchant.getDoubleValue("longitude") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(merchant.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** What the bar details and the promoted bar details share. */
    private static JSONObject merchant(JSONObject merchant, Req r) {
        return obj("id", merchant.get("id"), "name", merchant.get("name"), "address", merchant.get("address"), "brief", merchant.get("brief"),
                "businessAreaName", areaName(merchant), "consumeTime", merchant.get("consumeTime"),
                "businessEndTime", merchant.get("businessEndTime"), "perCapitaConsumption", merchant.get("perCapitaConsumption"),
                "overallScore", score(merchant), "distance", distance(merchant, r),
                "medias", map(strings(merchant, "photos"), p -> obj("url", url(p), "width", 750, "height", 500)),
                "envOptions", map(strings(merchant, "facilities"), f -> obj("name", f,
                        "icon", url("facility-" + Math.abs(f.hashCode()) + ".png"))),
                "comments", map(new ArrayList<>(merchant.getJSONObject("ratingItems").keySet()), k -> obj("commentItemName", k,
                        "rating", merchant.getJSONObject("ratingItems").get(k))));
    }

    private static boolean favorite(JSONObject me, String kind, JSONObject target) {
        return me != null && !favorites(me, kind, target).isEmpty();
    }

    private static List<JSONObject> favorites(JSONObject me, String kind, JSONObject target) {
        return where("favorites", f -> f.getLongValue("memberId") == me.getLongValue("id")
                && kind.equals(f.getString("kind")) && f.getLongValue("targetId") == target.getLongValue("id"));
    }

    /** Adds or removes the favourite; true when it is now a favourite. */
    private static boolean toggle(JSONObject me, String kind, JSONObject target) {
        List<JSONObject> found = favorites(me, kind, target);
        if (found.isEmpty()) add("favorites", obj("memberId", me.get("id"), "kind", kind, "targetId", target.get("id")));
        else remove("favorites", found.get(0));
        return found.isEmpty();
    }

    private static JSONObject unpaid(Req r) {
        JSONObject order = find("orders", r.num("orderId", 0));
        if (order == null || order.getLongValue("memberId") != r.me().getLongValue("id")) throw fail("订单不存在");
        if (order.getIntValue("orderStatus") != 0) throw fail("订单已支付");
        return order;
    }

    private static String title(JSONObject order) {
        return order.containsKey("partyId") ? get("parties", order.getLongValue("partyId")).getString("title")
                : merchantOf(order).getString("name");
    }

    private static JSONObject runRow(JSONObject me, int type, JSONObject source, long time) {
        JSONObject merchant = merchantOf(source);
        return obj("type", type, "merchantId", merchant.get("id"), "merchantName", merchant.get("name"), "merchantLogo", poster(merchant),
                "memberId", me.get("id"), "memberName", me.get("name"), "memberHeadImage", url(me.getString("headImage")),
                "gender", me.get("gender"), "createDate", time, "date", date(time, "yyyy-MM-dd HH:mm"));
    }

    private static List<JSONObject> bags(JSONObject me, JSONObject merchant, int status) {
        return where("bags", b -> b.getLongValue("memberId") == me.getLongValue("id")
                && b.getLongValue("merchantId") == merchant.getLongValue("id") && b.getIntValue("status") == status);
    }

    private static void checkCode(String mobile, String function, String code) {
        String issued = codes.get(mobile + "|" + function);
        if (issued == null || !issued.equals(code)) throw fail("验证码错误");
        codes.remove(mobile + "|" + function);
    }

    private static JSONObject member(String uuid) {
        List<JSONObject> found = where("members", member -> uuid.equals(member.getString("uuid")));
        if (found.isEmpty()) throw new Fail(1002, "会员不存在");
        return found.get(0);
    }

    private static JSONObject level(JSONObject member) {
        JSONObject level = null;
        for (JSONObject l : all("levels"))
            if (member.getIntValue("bonusPoint") >= l.getIntValue("minBonusPoint")) level = l;
        return level;
    }

    private static int age(JSONObject member) {
        String birthday = member.getString("birthday");
        if (birthday == null || birthday.length() < 4) return 0;
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
    }

    /** A new token for the member, with the member as login returns it. */
    private static JSONObject session(JSONObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.getLongValue("id"));
        return profile(member, token);
    }

    private static JSONObject profile(JSONObject member, String token) {
        return obj("id", member.get("id"), "uuid", member.get("uuid"), "token", token, "name", member.get("name"),
                "headImage", url(member.getString("headImage")), "gender", member.get("gender"), "birthday", member.get("birthday"),
                "mobileNo", member.get("mobileNo"), "levelIcon", url(level(member).getString("levelIcon")), "openId", member.get("openId"),
                "QRCodeUrl", qrUrl(base + API + "qr/member/" + member.get("uuid")), "isOutSeller", member.get("isOutSeller"));
    }

    private static List<String> keep(Req r) {
        if (r.files.isEmpty()) throw fail("请选择要上传的图片");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files) {
            String name = "upload-" + (++seq) + f.getKey().replaceAll(".*?(\\.\\w+)?$", "$1");
            files.put(name, f.getValue());
            urls.add(url(name));
        }
        return urls;
    }

    private static List<JSONObject> cards(JSONObject me) {
        return where("cards", "memberId", me.getLongValue("id"));
    }

    private static JSONObject bank(JSONObject card) {
        for (JSONObject b : all("banks")) if (card.getString("number").startsWith(b.getString("bin"))) return b;
        return null;
    }

    private static List<JSONObject> dynamics(JSONObject me, JSONObject owner) {
        List<JSONObject> list = where("dynamics", d -> d.getLongValue("memberId") == owner.getLongValue("id")
                && (d.getIntValue("type") == 1 || owner == me));
        list.sort(Comparator.comparingLong(d -> -d.getLongValue("time")));
        return map(list, d -> dynamic(me, d));
    }

    /** The moment of the request, when the member may see it. */
    private static JSONObject visible(Req r) {
        JSONObject d = get("dynamics", r.num("photoAlbumId", 0));
        if (d.getIntValue("type") != 1 && r.member() != get("members", d.getLongValue("memberId")))
            throw new Fail(1002, "动态不存在");
        return d;
    }

    private static JSONObject own(Req r) {
        JSONObject d = get("dynamics", r.num("photoAlbumId", 0));
        if (d.getLongValue("memberId") != r.me().getLongValue("id")) throw fail("只能修改自己的动态");
        return d;
    }

    private static JSONObject dynamic(JSONObject me, JSONObject d) {
        JSONObject author = get("members", d.getLongValue("memberId"));
        List<JSONObject> praises = where("praises", "dynamicId", d.getLongValue("id"));
        List<String> images = strings(d, "images");
        List<JSONObject> imageViews = new ArrayList<>();
        for (int i = 0; i < images.size(); i++)
            imageViews.add(obj("id", d.getLongValue("id") * 100 + i, "photoUrl", url(images.get(i)), "width", 750, "height", 500));
        return obj("id", d.get("id"), "memberId", author.get("id"), "memberName", author.get("name"),
                "memberHeadImage", url(author.getString("headImage")), "content", d.get("content"),
                "createDate", d.get("time"), "type", d.get("type"), "city", d.get("city"), "name", d.get("name"),
                "location", d.get("location"), "praiseCount", praises.size(),
                "commentCount", where("comments", "dynamicId", d.getLongValue("id")).size(),
                "praised", me != null && !where("praises", p -> praises.contains(p)
                        && p.getLongValue("memberId") == me.getLongValue("id")).isEmpty(),
                "photoAlbumImages", imageViews,
                "photoAlbumPraises", map(praises, p -> {
                    JSONObject member = get("members", p.getLongValue("memberId"));
                    return obj("id", p.get("id"), "type", 1, "sourceId", member.get("id"), "name", member.get("name"),
                            "headImage", url(member.getString("headImage")));
                }),
                "photoAlbumComments", map(where("comments", "dynamicId", d.getLongValue("id")), Endpoints::comment));
    }

    private static JSONObject comment(JSONObject c) {
        JSONObject author = get("members", c.getLongValue("memberId"));
        JSONObject reply = find("comments", c.getLongValue("replyId"));
        JSONObject to = reply == null ? null : get("members", reply.getLongValue("memberId"));
        return obj("id", c.get("id"), "sourceId", author.get("id"), "name", author.get("name"),
                "replySourceId", to == null ? 0 : to.get("id"), "replyName", to == null ? "" : to.get("name"),
                "comment", c.get("comment"));
    }

    /** Praises and comments by others on the member's moments after the given time, newest first. */
    private static List<JSONObject> interactions(JSONObject me, long after) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : where("dynamics", "memberId", me.getLongValue("id"))) {
            List<String> images = strings(d, "images");
            for (String t : new String[]{"praises", "comments"})
                for (JSONObject e : where(t, "dynamicId", d.getLongValue("id"))) {
                    if (e.getLongValue("memberId") == me.getLongValue("id") || e.getLongValue("time") <= after) continue;
                    JSONObject member = get("members", e.getLongValue("memberId"));
                    list.add(obj("type", t.equals("praises") ? 2 : 1, "memberId", member.get("id"), "memberName", member.get("name"),
                            "memberHeadImage", url(member.getString("headImage")), "photoAlbumId", d.get("id"),
                            "firstPhotoUrl", images.isEmpty() ? "" : url(images.get(0)), "content", d.get("content"),
                            "comment", e.getString("comment") == null ? "" : e.get("comment"), "createDate", e.get("time")));
                }
        }
        list.sort(Comparator.comparingLong(e -> -e.getLongValue("createDate")));
        return list;
    }

    private static boolean follows(JSONObject a, JSONObject b) {
        return attention(a, b) != null;
    }

    private static JSONObject attention(JSONObject a, JSONObject b) {
        List<JSONObject> found = where("attentions", e -> e.getLongValue("memberId") == a.getLongValue("id")
                && e.getLongValue("toMemberId") == b.getLongValue("id"));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject fans(JSONObject me, JSONObject member, JSONObject attention) {
        return obj("id", member.get("id"), "name", member.get("name"), "headImage", url(member.getString("headImage")),
                "gender", member.get("gender"), "attentionTime", attention.get("time"),
                "mutualAttention", follows(me, member) && follows(member, me));
    }

    /** Members who follow me, since the given time. */
    private static List<JSONObject> fansOf(JSONObject me, long after) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : where("attentions", "toMemberId", me.getLongValue("id")))
            if (a.getLongValue("time") > after) list.add(fans(me, get("members", a.getLongValue("memberId")), a));
        return list;
    }

    private static JSONObject person(JSONObject member) {
        return obj("id", member.get("id"), "name", member.get("name"), "headImage", url(member.getString("headImage")), "gender", member.get("gender"));
    }

    private static List<JSONObject> present(JSONObject merchant) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : where("signIns", "merchantId", merchant.getLongValue("id")))
            list.add(get("members", s.getLongValue("memberId")));
        return list;
    }

    private static JSONObject scene(JSONObject merchant) {
        List<JSONObject> present = present(merchant);
        String from = merchant.getString("consumeTime");
        String to = merchant.getString("businessEndTime");
        String now = date(System.currentTimeMillis(), "HH:mm");
        boolean open = from.compareTo(to) < 0 ? now.compareTo(from) >= 0 && now.compareTo(to) < 0
                : now.compareTo(from) >= 0 || now.compareTo(to) < 0;
        return obj("merchantId", merchant.get("id"), "merchantName", merchant.get("name"), "logo", poster(merchant), "poster", poster(merchant),
                "totalCount", present.size(), "inBusinessTimeRange", open,
                "members", map(present.subList(0, Math.min(5, present.size())), Endpoints::person));
    }

    private static List<JSONObject> wall(long merchantId) {
        List<JSONObject> list = where("wall", "merchantId", merchantId);
        list.sort(Comparator.comparingLong(w -> -w.getLongValue("time")));
        return list;
    }

    private static JSONObject photo(JSONObject w, JSONObject me, boolean details) {
        List<JSONObject> praises = where("photoPraises", "photoId", w.getLongValue("id"));
        String url = url(w.getString("photo"));
        if (!details) return obj("id", w.get("id"), "merchantId", w.get("merchantId"), "publishDate", w.get("time"),
                "thumbnailUrl", url, "largePhotoUrl", url, "thumbnailWidth", 75, "thumbnailHeight", 50,
                "praiseCount", praises.size());
        return obj("photoId", w.get("id"), "largePhotoUrl", url, "originalPhotoSize", (bytes(w.getString("photo")).length + 1023) / 1024,
                "praiseCount", praises.size(), "praise", me != null && !where("photoPraises", p -> praises.contains(p)
                        && p.getLongValue("memberId") == me.getLongValue("id")).isEmpty());
    }
}
