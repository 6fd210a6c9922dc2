/*
 * Feeds a list of strings to an AdapterView, one text row per entry, reusing row views through a
 * holder kept in each view's tag.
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

public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private List<String> provinceList;

    public ProvinceAdapter(Context context, List<String> provinceList) {
        this.context = context;
        this.provinceList = provinceList;
    }

    @Override
    public int getCount() {
        return provinceList.size();
    }

    @Override
    public Object getItem(int i) {
        return provinceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and tagged. A recycled view already carries its holder in
        // the tag, so the getTag read below works in both cases.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_spinner, viewGroup, false);
            viewHolder.label = view.findViewById(R.id.txt);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();
        viewHolder.label.setText(provinceList.get(i));
        return view;
    }

    /**
     * Caches the row's label so reusing a row skips findViewById.
     */
    static class ViewHolder {
        TextView label;
    }
}
