/*
 * Shows the user's team: an invitation code and two tab counts from one endpoint, and a paged
 * member list from another. The list is filtered by the selected tab, which is sent as source
 * through level. Tapping a tab swaps the highlight colours, clears the list and reloads page 1 for
 * that level. Pull-to-refresh reloads page 1 for the current level, and pull-up asks for the next
 * page. page, level and listRequest are shared by the click, refresh and network callbacks, and
 * each page-1 load raises listRequest so that replies for an old tab or an earlier refresh are
 * dropped.
 */
package hxzc.com.planetplan.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import hxzc.com.planetplan.adapter.FriendAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.FriendData;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {


  @BindView(R.id.lineraOne)
  LinearLayout mLineraOne;
  @BindView(R.id.lineraTwo)
  LinearLayout mLineraTwo;
  @BindView(R.id.team_txt_copy)
  TextView mTeamTxtCopy;
  @BindView(R.id.team_txt_one)
  TextView mTeamTxtOne;
  @BindView(R.id.team_txt_two)
  TextView mTeamTxtTwo;
  @BindView(R.id.team_recyclerview)
  RecyclerView mTeamRecyclerview;
  @BindView(R.id.noNote)
  TextView mTxtNoData;

  @BindView(R.id.titleview_ivRight)
  ImageView mTitleviewIvRight;
  @BindView(R.id.titleview_title)
  TextView mTitleviewTitle;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.team_txt_invitation)
  TextView mTeamInvitation;
  @BindView(R.id.my_team)
  TextView mMyTeam;
  private String uid;
  private FriendAdapter friendAdapter;
  /**
   * Shared with FriendAdapter, which reads it by position; always clear or add in place and then
   * notify, never reassign it.
   */
  private List<FriendData.DataBean> friends;
  private int page = 1;
  /**
   * Tab selector sent as source: "0" for the first tab and "1" for the second. Refresh and
   * load-more reuse the current value.
   */
  private String level = "0";
  // 列表从第一页重新加载的次数，之前请求的答复据此作废
  private int listRequest;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_team;
  }

  @Override
  protected void initView() {
    mTitleviewTitle.setText("我的团队");

    PreferenceUtil.init(this);
    uid = PreferenceUtil.getString("uid", "");

    friends = new ArrayList<>();
    mTeamRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    mTeamRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    friendAdapter = new FriendAdapter(this, friends);
    mTeamRecyclerview.setAdapter(friendAdapter);

    // Both requests go out together and do not depend on each other; the member list starts on the
    // first tab, level "0".
    loadTeamInfo(uid);
    loadTeamMembers(uid, page, level);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2 s on a Handler created here; the isDestroyed check covers the activity closing
        // during that wait.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (isDestroyed()) {
              return;
            }
            //清除原有数据
            friends.clear();
            friendAdapter.notifyDataSetChanged();
            page = 1;
            // Reloads with the current level, so a refresh stays on the selected tab; the team
            // info is not fetched again.
            loadTeamMembers(uid, 1, level);
            // Ends the refresh animation right away instead of waiting for the reply.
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
            // page goes up before the request is sent; if the request fails while it is still
            // current, onError sets page back so the same page is asked for next time.
            page++;
            loadTeamMembers(uid, page, level);
            mRefreshLayout.finishLoadMore();
          }
        }, 2000L);
      }
    });

    // The adapter reports a row position, and rows whose mobile is null or empty are skipped.
    friendAdapter.setOnCallPhoneListener(new FriendAdapter.OnCallPhoneListener() {
      @Override
      public void onCallPhone(int position) {
        String mobile = friends.get(position).getMobile();
        if (!TextUtils.isEmpty(mobile)) {
          dialPhone(mobile);
        }
      }
    });

  }

  @OnClick({R.id.team_txt_one, R.id.team_txt_two, R.id.lineraOne, R.id.lineraTwo, R.id.team_txt_copy, R.id.titleview_btnLeft})
  public void onViewClicked(View view) {
    // The text id and the container id of each tab share one case, so tapping either one does the
    // same thing.
    switch (view.getId()) {
      case R.id.team_txt_one:
      case R.id.lineraOne:
        mLineraOne.setBackgroundResource(R.drawable.team_gray_bg);
        mLineraTwo.setBackgroundResource(R.color.white);
        mTeamTxtOne.setTextColor(Color.parseColor("#64b3f4"));
        mTeamTxtTwo.setTextColor(Color.parseColor("#000000"));
        // The list must be cleared before the page-1 load so the new level's rows start from
        // empty. The raised listRequest drops any reply still pending for the old level. Example:
        // page 2 of level "0" is pending under listRequest 2; tapping tab two sends page 1 under
        // 3, so the level "0" reply is ignored.
        friends.clear();
        friendAdapter.notifyDataSetChanged();
        level = "0";
        page = 1;
        loadTeamMembers(uid, 1, level);
        break;
      case R.id.team_txt_two:
      case R.id.lineraTwo:
        mLineraTwo.setBackgroundResource(R.drawable.team_gray_bg);
        mLineraOne.setBackgroundResource(R.color.white);
        mTeamTxtTwo.setTextColor(Color.parseColor("#64b3f4"));
        mTeamTxtOne.setTextColor(Color.parseColor("#000000"));
        friends.clear();
        friendAdapter.notifyDataSetChanged();
        level = "1";
        page = 1;
        loadTeamMembers(uid, 1, level);
        break;
      case R.id.team_txt_copy:
        // Copies whatever the invitation view currently shows, which is the server's code once
        // loadTeamInfo has succeeded.
        copyToClipboard(mTeamInvitation.getText().toString());
        break;
      case R.id.titleview_btnLeft:
        finish();
        break;
    }
  }

  private void copyToClipboard(String text) {
    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText(null, text);
    clipboardManager.setPrimaryClip(clipData);
    ToastUtil.showToast(this, "已复制");
  }

  private void loadTeamInfo(String uid) {
    OkHttpUtils.post()
        .url("https://app.example/appapi/user/get_team_info")
        .addParams("uid", uid)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {
            handleTeamInfo(response, id);
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtil.showToast(MyTeamActivity.this, "请求出错啦，请重新尝试");
          }

          // Skipped once the activity is destroyed, and a status other than 1 changes nothing. On
          // success, the tab texts are overwritten with the server's "one" and "two" values.
          // Unlike the list handler, a JSON error here also shows a toast.
          public void handleTeamInfo(String response, int i) {
            if (isDestroyed()) {
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              if (object.getInt("status") == 1) {
                JSONObject data = object.getJSONObject("data");
                mTeamInvitation.setText(data.getString("invite_code"));
                mTeamTxtOne.setText(data.getString("one"));
                mTeamTxtTwo.setText(data.getString("two"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
              ToastUtil.showToast(MyTeamActivity.this, "请求出错啦，请重新尝试");
            }
          }
        });
  }

  private void loadTeamMembers(String uid, final int p, String level) {
    // Same generation scheme as the stone record list: page 1 raises listRequest, and later pages
    // keep the value current when they are sent.
    final int request = p == 1 ? ++listRequest : listRequest;
    OkHttpUtils.post()
        .url("https://app.example/appapi/user/get_team_data")
        .addParams("uid", uid)
        .addParams("p", String.valueOf(p))
        .addParams("source", level)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {
            handleTeamMembers(response, id);

          }

          @Override
          public void onError(Call call, Exception e, int id) {
            // Only the newest generation steps page back and shows a toast. Example: p 2 fails,
            // page becomes 1, and the next load-more asks for page 2 again.
            if (request == listRequest) {
              // 这一页没有取到，下次上拉仍取这一页
              page = p - 1;
              ToastUtil.showToast(MyTeamActivity.this, "请求出错啦，请重新尝试");
            }
          }

          public void handleTeamMembers(String response, int id) {
            // Stale or late replies stop here, before they can append rows for a tab or page that
            // is no longer shown.
            if (isDestroyed() || request != listRequest) {
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              if (object.getInt("status") == 1) {
                Gson gson = new Gson();
                FriendData data = gson.fromJson(response, FriendData.class);
                // An empty first page shows the no-data text. An empty later page only shows a
                // toast and leaves page raised.
                if (data.getData().size() == 0) {
                  if (p == 1) {
                    mTxtNoData.setVisibility(View.VISIBLE);
                  } else {
                    ToastUtil.showToast(MyTeamActivity.this, "暂无更多数据加载");
                  }
                } else {
                  mTxtNoData.setVisibility(View.GONE);
                  for (int i = 0; i < data.getData().size(); i++) {
                    friends.add(data.getData().get(i));
                  }
                  friendAdapter.notifyDataSetChanged();
                }
              } else {
                // Any status other than 1 shows the server's msg, while a JSON failure is only
                // logged.
                ToastUtil.showToast(MyTeamActivity.this, object.getString("msg"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }
}
