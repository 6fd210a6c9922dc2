/*
 * Shows the user's stone total and a paged list of records, fetched from two POST endpoints with
 * the uid read from preferences. initView builds the list around one shared ArrayList;
 * loadIndexInfo then fills the total and loadRecords appends pages. Pull-to-refresh clears the
 * list and restarts at page 1, and pull-up asks for the next page. The fields page and listRequest
 * are shared by the refresh callbacks and the network callbacks. listRequest lets a reload discard
 * replies from earlier requests.
 */
package hxzc.com.planetplan.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.adapter.RPNoteAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.RedPackageNote;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;
import hxzc.com.planetplan.view.NumberRunningTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRPActivity extends BaseActivity {

  @BindView(R.id.titleview_title)
  TextView mTitleviewTitle;
  @BindView(R.id.titleview_btnRight)
  Button mTitleviewBtnRight;
  @BindView(R.id.totalMoney)
  NumberRunningTextView mTotalMoney;
  @BindView(R.id.totalWx)
  NumberRunningTextView mTotalWx;
  @BindView(R.id.totalAli)
  NumberRunningTextView mTotalAli;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.noNote)
  TextView mNoNote;
  /**
   * The same list instance is handed to the adapter, so records are added here and shown after
   * notifyDataSetChanged; it must be cleared and filled in place, never replaced.
   */
  private List<RedPackageNote.DataBean> redPackets;
  private RPNoteAdapter adapter;
  /**
   * Last page requested: it starts at 1, load-more raises it, and a failed current request lowers
   * it again.
   */
  private int page = 1;
  // 列表从第一页重新加载的次数，之前请求的答复据此作废
  private int listRequest;
  private String uid;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_rp;
  }

  /**
   * Dereferences the bound view fields, so they must already be set. Requests are sent only when
   * the network is available; otherwise the list stays empty until the user pulls to refresh.
   */
  @Override
  protected void initView() {
    PreferenceUtil.init(this);
    // Falls back to an empty uid, which is still sent as the uid parameter.
    uid = PreferenceUtil.getString("uid", "");
    mTitleviewTitle.setText("红包详情");
    mTitleviewBtnRight.setText("提现");
    mTitleviewBtnRight.setTextColor(Color.parseColor("#e02e24"));

    redPackets = new ArrayList<>();
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    adapter = new RPNoteAdapter(this, redPackets);
    mRecyclerview.setAdapter(adapter);

    if (NetworkUtils.isNetworkAvailable(this)) {
      loadIndexInfo();
      loadRecords(uid, page);
    }
  }

  private void loadRecords(String uid, final int p) {
    // Page 1 opens a new generation: listRequest goes up and this request keeps the new value,
    // while later pages reuse the current one. Example: page 2 is sent with listRequest 3, then a
    // refresh sends page 1 as 4. When the page-2 reply arrives, 3 != 4, so it is ignored and never
    // lands in the cleared list.
    final int request = p == 1 ? ++listRequest : listRequest;
    OkHttpUtils.post()
        .url("https://app.example/appapi/record/get_gscc_stone_record")
        .addParams("uid", uid)
        .addParams("p", String.valueOf(p))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {
            handleRecords(response, id);

          }

          @Override
          public void onError(Call call, Exception e, int id) {
            // Only the newest generation may change page or show a toast; failures of older
            // requests stay silent. Example: p 3 fails, page becomes 2, and the next load-more
            // raises it back to 3.
            if (request == listRequest) {
              // 这一页没有取到，下次上拉仍取这一页
              page = p - 1;
              ToastUtil.showToast(MyRPActivity.this, "请求出错啦，请重新尝试");
            }
          }

          public void handleRecords(String response, int id) {
            // Replies that arrive after the activity is destroyed, or that belong to an older
            // generation, are dropped before any view is touched.
            if (isDestroyed() || request != listRequest) {
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              // Any status other than 1 shows the server's msg. A body that is not JSON, or that
              // lacks status or msg, only logs the JSONException.
              if (object.getInt("status") == 1) {
                Gson gson = new Gson();
                RedPackageNote note = gson.fromJson(response, RedPackageNote.class);
                // An empty page 1 shows the no-records text. An empty later page only shows a
                // toast, and page keeps its raised value.
                if (note.getData().size() == 0) {
                  if (p == 1) {
                    mNoNote.setVisibility(View.VISIBLE);
                  } else {
                    showToast("暂无更多数据加载");
                  }
                } else {
                  // New items are appended after the existing ones, so the list grows page by page
                  // until a refresh clears it.
                  mNoNote.setVisibility(View.GONE);
                  for (int i = 0; i < note.getData().size(); i++) {
                    redPackets.add(note.getData().get(i));
                  }
                  adapter.notifyDataSetChanged();
                }
              } else {
                ToastUtil.showToast(MyRPActivity.this, object.getString("msg"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * 单独——查询用户增值石总和信息
   */
  private void loadIndexInfo() {
    // There is no generation check here; only a destroyed activity stops the update. Only
    // mTotalMoney is filled, and mTotalWx and mTotalAli keep whatever the layout gives them.
    OkHttpUtils.post()
        .url("https://app.example/appapi/index/get_index_info")
        .addParams("uid", uid)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {
            handleIndexInfo(response, id);

          }

          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtil.showToast(MyRPActivity.this, "请求出错啦，请重新尝试");
          }

          public void handleIndexInfo(String response, int i) {
            if (isDestroyed()) {
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              if (object.getInt("status") == 1) {
                JSONObject data = object.getJSONObject("data");
                // getString also accepts a numeric JSON value and returns its text form, which is
                // what setContent receives.
                mTotalMoney.setContent(data.getString("gscc_stone"));
              }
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
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2 s on a Handler created in this callback; the isDestroyed check covers the
        // activity closing during that wait.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (isDestroyed()) {
              return;
            }
            //清除原有数据
            redPackets.clear();
            adapter.notifyDataSetChanged();
            // page must return to 1 before loading, so that the next load-more asks for page 2.
            page = 1;
            loadRecords(uid, 1);
            // finishRefresh runs right after the request is sent, not when the reply arrives; the
            // stone total is not reloaded by a refresh.
            mRefreshLayout.finishRefresh();
          }
        }, 2000L);
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (isDestroyed()) {
              return;
            }
            // page is raised before the request is sent; onError lowers it again if this request
            // fails.
            page++;
            loadRecords(uid, page);
            mRefreshLayout.finishLoadMore();
          }
        }, 2000L);
      }
    });
  }

  @OnClick({R.id.titleview_btnRight,R.id.titleview_btnLeft})
  public void onViewClicked(View view) {
    // The back button finishes the activity, and the right title button opens
    // WithDrawalBankActivity.
    switch (view.getId()) {
      case R.id.titleview_btnLeft:
        finish();
        break;
      case R.id.titleview_btnRight:
        openActivity(WithDrawalBankActivity.class);
        break;
    }
  }
}
