/*
 * Shows a list of notices fetched from a server and opens the chosen one in
 * CommonAgreementActivity. initView builds the RecyclerView with an adapter over the notices list
 * and then starts the request. Parsed items are appended to that same list, and the adapter is
 * told to redraw. initListener dereferences the adapter, so it needs initView to have run first.
 */
package hxzc.com.planetplan.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.adapter.NoticeAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.Notice;
import hxzc.com.planetplan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class NoticeListActivitity extends BaseActivity {
  @BindView(R.id.titleview_title)
  TextView mTitleviewTitle;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  private NoticeAdapter adapter;
  /**
   * Shared with the adapter: entries appended here appear after notifyDataSetChanged, and click
   * positions index into it.
   */
  private List<Notice> notices;

  @Override
  public int getLayoutId() {
    return R.layout.activity_notice_list;
  }

  @Override
  protected void initView() {
    mTitleviewTitle.setText("通知");
    // Pull-to-refresh and load-more are both off, so the list is filled only by the single request
    // made in initView.
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    notices = new ArrayList<>();
    adapter = new NoticeAdapter(this, notices);
    mRecyclerview.setAdapter(adapter);
    loadNotices();
  }

  private void loadNotices() {
    OkHttpUtils.get()
        .url("https://notice-server.example/appapi/info/remark")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String o, int i) {
            parseNotices(o, i);
          }

          @Override
          public void onError(Call call, Exception e, int i) {
            // A failed request only shows a toast; the list keeps whatever it held.
            ToastUtil.showToast(NoticeListActivitity.this, "请求出错啦，请重新尝试");
          }

          // Expects a top-level JSON array, and getString yields each element's JSON text, which
          // Gson maps to a Notice. A body that is not a JSON array throws in the JSONArray
          // constructor; the exception is printed and the list is left as it was.
          public void parseNotices(String o, int i) {
            try {
              JSONArray jsonArray = new JSONArray(o);
              for (int j = 0; j < jsonArray.length(); j++) {
                Gson gson = new Gson();
                Notice notice = gson.fromJson(jsonArray.getString(j), Notice.class);
                notices.add(notice);
              }
              adapter.notifyDataSetChanged();
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
    adapter.setOnItemClickListener(new NoticeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int pos) {
        // pos is used directly as an index into notices; that notice's title and url are passed on
        // with flag 4.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 4);
        bundle.putString("title", notices.get(pos).getTitle());
        bundle.putString("url", notices.get(pos).getUrl());
        openActivityWithBundle(CommonAgreementActivity.class, bundle);
      }
    });
  }

  @OnClick(R.id.titleview_btnLeft)
  public void onViewClicked() {
    finish();
  }
}
