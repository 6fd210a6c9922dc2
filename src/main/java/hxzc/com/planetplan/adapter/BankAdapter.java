/*
 * Supplies a list of strings to an adapter view, one text row per item, each built from
 * layout_spinner. getView inflates a row only when no recycled view is passed in. It stores the
 * row's TextView in a tagged holder so a reused row skips the lookup.
 */
package hxzc.com.planetplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hxzc.com.planetplan.R;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public BankAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is stored as given, not copied, so outside changes appear after the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_spinner,parent,false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        }else {
            // A recycled row always carries a holder, because only this method creates rows and it
            // tags each one.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        return convertView;
    }

    static class ViewHolder{
        TextView textView;
    }
}
