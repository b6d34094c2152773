/*
 * Lists recent search strings with a delete button per row, showing at most the first five.
 * Deleting removes the record through RecordsDao and from the backing list, posts a
 * DeleteItemEvent on the default EventBus and refreshes the list. Rows reuse recycled views
 * through a tag-held ViewHolder.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mividex.playpoly.Dao.RecordsDao;
import com.mividex.playpoly.R;
import com.mividex.playpoly.evnet.DeleteItemEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchRecordsAdapter extends BaseAdapter {

    private Context context;
    private List<String> searchRecordsList;
    private LayoutInflater inflater;
    private RecordsDao recordsDao;

    public SearchRecordsAdapter(Context context, List<String> searchRecordsList, RecordsDao recordsDao) {
        this.context = context;
        this.searchRecordsList = searchRecordsList;
        this.inflater = LayoutInflater.from(context);
        this.recordsDao = recordsDao;
    }


    @Override
    public int getCount() {
        // With 8 records only indices 0 to 4 are shown; with 3, all three are.
        return searchRecordsList.size() <= 5 ? searchRecordsList.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; any other out-of-range position still throws.
        return searchRecordsList.size() == 0 ? null : searchRecordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Deletes from the DAO by the string before removing it from the list, so the index must be
     * valid and the DAO sees the same value that is returned.
     */
    public String deleteItem(int index) {
        recordsDao.deleteRecord(searchRecordsList.get(index));
        return searchRecordsList.remove(index);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The DAO field is replaced with a new RecordsDao on every getView, so deleteItem uses the
        // one made by the latest bind rather than the constructor's.
        recordsDao = new RecordsDao(context);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            viewHolder.recordTv = convertView.findViewById(R.id.tv_search);
            viewHolder.ibDelete = convertView.findViewById(R.id.ib_delete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String content = searchRecordsList.get(position);
        viewHolder.recordTv.setText(content);

        // The listener is reset on every bind because a recycled row would otherwise keep the
        // position it was first built for.
        viewHolder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除list和数据库中该项的记录
               deleteItem(position);
                //发送通知，删除框不可见
                EventBus.getDefault().post(new DeleteItemEvent());
                // Refreshes after the removal, since getCount now reflects one fewer record.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView recordTv;
        ImageButton ibDelete;
    }
}
