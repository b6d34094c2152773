/*
 * Checks CommonModel requests end to end against an HttpServer on a free local port, started
 * before and stopped after each test. The /api context logs the method, raw query and decoded body
 * into seen and answers with the OK envelope, /file returns FILE, and /error answers 500 with no
 * body. Each test starts a request and waits with await until its callback list reaches a count.
 * It then asserts on seen, the delivered results and the progress values.
 */
package com.mividex.playpoly.mvp.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.callback.UploadCallback;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.mvp.model.params.RequestParam;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests made through CommonModel and the http layer reach a local server, and results come back on the main looper.
 */
public class CommonModelTest extends Screens {

    /**
     * OK is the envelope BaseResult must parse, and its dataObject and rows come back as their
     * JSON text.
     */
    private static final String OK = "{\"success\":true,\"dataObject\":{\"name\":\"bar\"},\"rows\":[{\"id\":1}],\"total\":1}";
    /**
     * FILE is 102400 bytes of 7, used both as the upload content and as the /file download, so the
     * saved file can be compared byte for byte.
     */
    private static final byte[] FILE = new byte[100 * 1024];

    static {
        Arrays.fill(FILE, (byte) 7);
    }

    private HttpServer server;
    private String base;
    private final List<String> seen = new ArrayList<>();
    private final CommonModel model = new CommonModel();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", ex -> {
            String body = new String(read(ex.getRequestBody()), "UTF-8");
            // The body is URL-decoded before it is logged, so a form POST shows its values in
            // plain text, while a GET's raw query keeps its percent encoding; the assertions check
            // both forms.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " " + URLDecoder.decode(body, "UTF-8"));
            reply(ex, 200, OK.getBytes("UTF-8"));
        });
        server.createContext("/file", ex -> reply(ex, 200, FILE));
        server.createContext("/error", ex -> reply(ex, 500, new byte[0]));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getAndPostCarryParamsAndDeliverBaseResult() {
        final List<BaseResult> results = new ArrayList<>();
        // The same params object serves the GET and the POST, so both must carry city and page.
        RequestParam params = model.getRequestParam();
        params.addBodyParam("city", "上海");
        params.addBodyParam("page", 2);
        model.onGet(base + "/api", params, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                results.add(result);
            }
        });
        await(results, 1);
        // The POST starts only after the GET has delivered, which keeps seen in GET-then-POST
        // order.
        model.onPost(base + "/api", params, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                results.add(result);
            }
        });
        await(results, 2);

        assertTrue(seen.get(0).startsWith("GET "));
        // In the GET the non-ASCII city value arrives percent-encoded as UTF-8 in the raw query.
        assertTrue(seen.get(0).contains("city=%E4%B8%8A%E6%B5%B7") && seen.get(0).contains("page=2"));
        // A POST has no query, so getRawQuery is null and the logged line reads "POST null "
        // followed by the decoded form body.
        assertTrue(seen.get(1).startsWith("POST null "));
        assertTrue(seen.get(1).contains("city=上海") && seen.get(1).contains("page=2"));
        BaseResult result = results.get(1);
        assertTrue(result.isSuccess());
        assertEquals("{\"name\":\"bar\"}", result.getDataObject());
        assertEquals("[{\"id\":1}]", result.getRows());
    }

    @Test
    public void uploadAndDownloadReportProgressAndSaveTheFile() throws Exception {
        final List<Object> results = new ArrayList<>();
        // upload keeps the last current and total values reported.
        final long[] upload = new long[2];
        File image = File.createTempFile("image", ".jpg");
        Files.write(image.toPath(), FILE);
        model.uploadFile(base + "/api", Arrays.asList(image), new UploadCallback<BaseResult>() {
            @Override
            public void onProgress(long current, long total, boolean loading) {
                upload[0] = current;
                upload[1] = total;
            }

            @Override
            public void onSuccess(BaseResult result) {
                results.add(result);
            }
        });
        await(results, 1);
        assertTrue(((BaseResult) results.get(0)).isSuccess());
        // The multipart part must be named files and carry the temp file's own name.
        assertTrue(seen.get(0).contains("name=\"files\"; filename=\"" + image.getName() + "\""));
        // The reported total must exceed the file alone, since the multipart body adds part
        // headers and boundaries, and the last report must reach that total.
        assertTrue(upload[1] > FILE.length && upload[0] == upload[1]);

        final long[] download = new long[2];
        // The download writes into a saved subfolder of the temp directory, and onSuccess must
        // hand back that same path.
        File saved = new File(image.getParentFile(), "saved/" + image.getName());
        model.downloadFile(base + "/file", model.getRequestParam(), new DownloadCallback(saved) {
            @Override
            public void onProgress(long current, long total, boolean loading) {
                download[0] = current;
                download[1] = total;
            }

            @Override
            public void onSuccess(File file) {
                results.add(file);
            }
        });
        await(results, 2);
        assertEquals(saved.getAbsolutePath(), ((File) results.get(1)).getAbsolutePath());
        assertArrayEquals(FILE, Files.readAllBytes(saved.toPath()));
        // Download progress counts raw file bytes, so both current and total end at 102400.
        assertEquals(FILE.length, download[0]);
        assertEquals(FILE.length, download[1]);
    }

    @Test
    public void serverErrorAndUnreachableServerEndInOnFailed() throws Exception {
        final List<ResponseResult> failures = new ArrayList<>();
        RequestCallback<BaseResult> callback = new RequestCallback<BaseResult>() {
            @Override
            public void onFailed(ResponseResult result) {
                failures.add(result);
            }
        };
        // The /error reply is a 500 with an empty body, which must map to code 500 and the
        // system-error message.
        model.onPost(base + "/error", callback);
        await(failures, 1);
        // A ServerSocket takes a free port and is closed at once, leaving the port with no
        // listener, so the GET fails to connect.
        ServerSocket socket = new ServerSocket(0);
        String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/api";
        socket.close();
        model.onGet(closed, callback);
        await(failures, 2);

        assertEquals(500, failures.get(0).getCode());
        assertEquals("系统出错，稍后再试", failures.get(0).getMessage());
        // A failed connection has no HTTP status and is reported with code 0 and the network
        // message.
        assertEquals(0, failures.get(1).getCode());
        assertEquals("您的网络好像不给力，请稍后再试", failures.get(1).getMessage());
    }

    /** Waits until the list holds count items (the callbacks deliver on the main looper). */
    private static void await(List<?> list, int count) {
        Screens.await(() -> list.size() >= count);
        // Checking equality after the >= wait catches a callback that delivered more than once.
        assertEquals(count, list.size());
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop drains the stream in 8 KiB chunks until read returns -1 at end of stream.
        for (int len; (len = in.read(buffer)) != -1; ) out.write(buffer, 0, len);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws java.io.IOException {
        // Length -1 tells HttpServer that no body follows; length 0 would mean chunked encoding
        // instead.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
