/*
 * Shows the user's recharge orders as a paged vertical list. The first page loads on open.
 * Pull-to-refresh clears the list and reloads page 1, and load-more asks for the next page, both
 * after a 2 second delay. Each response is appended to the shared noteList and the adapter
 * redrawn. A failed request steps the page counter back so the same page is asked for again.
 */
package hxzc.com.planetplan.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import hxzc.com.planetplan.adapter.RechargeScNoteAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.RechargeNote;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeScNoteActivity
        extends BaseActivity
{
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txtNoBanlance)
    TextView mTxtNoBanlance;
    /**
     * Shared with the adapter and only ever appended to or cleared in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<RechargeNote.DataBean> noteList;
    private RechargeScNoteAdapter adapter;
    private String uid;
    /**
     * Number of the last page requested, starting at 1; load-more raises it and refresh resets it.
     */
    private int page = 1;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_recharge_cs_note;
    }

    @Override
    protected void initView()
    {
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");

        mTitleviewTitle.setText("充值记录");
        noteList = new ArrayList<>();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this,
                                                                  DividerItemDecoration.VERTICAL
        ));

        adapter = new RechargeScNoteAdapter(this, noteList);
        mRecyclerview.setAdapter(adapter);

        // The first page is requested with no network check, unlike the recharge screen.
        loadOrderList(uid, page);

    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // After 2000 ms the list is cleared and page reset before page 1 is requested, so
                // refreshed results replace the old rows. finishRefresh runs right after the
                // request is sent, not when it answers.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        noteList.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        loadOrderList(uid, page);
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // The counter is raised before the request, so it already names the page being
                // fetched.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        page++;
                        loadOrderList(uid, page);
                        mRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @OnClick(R.id.titleview_btnLeft)
    public void onViewClicked()
    {
        finish();
    }

    /**
     * The parameter shadows the field. Being final, the callback keeps the page this request asked
     * for, even if the field changes meanwhile.
     */
    private void loadOrderList(String uid, final int page)
    {
        OkHttpUtils.post()
                .url("https://shop.example/appapi/Crystalorder/order_list")
                .addParams("uid", uid)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Log.e("tag", "???" + e.toString());
                        ToastUtil.showToast(RechargeScNoteActivity.this, "请求出错啦，请重新尝试");
                        // Steps back only if no other load has moved the counter. For example,
                        // page 3 fails while the field is still 3, so it becomes 2 and the next
                        // load-more asks for 3 again; if a refresh has already set it to 1, it is
                        // left alone.
                        if (RechargeScNoteActivity.this.page == page)
                        {
                            // 这一页没有取到，下次上拉仍取这一页
                            RechargeScNoteActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        handleOrderResponse(response, id);
                    }

                    public void handleOrderResponse(String response, int id)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than 1 shows the server's "msg" as a toast and
                            // leaves the list unchanged.
                            if (jsonObject.getInt("status") == 1)
                            {
                                RechargeNote rechargeNote = new Gson().fromJson(response, RechargeNote.class);
                                if (rechargeNote.getData()
                                        .size() == 0)
                                {
                                    // This is the requested page. An empty first page shows the
                                    // no-records text, and an empty later page only shows a toast
                                    // and leaves the counter where it is.
                                    if (page == 1)
                                    {
                                        mTxtNoBanlance.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        ToastUtil.showToast(RechargeScNoteActivity.this, "暂无更多数据加载");
                                    }
                                } else
                                {
                                    for (int i = 0; i < rechargeNote.getData()
                                            .size(); i++)
                                    {
                                        noteList.add(rechargeNote.getData()
                                                             .get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The no-records text is hidden whenever a page adds rows.
                                    mTxtNoBanlance.setVisibility(View.GONE);
                                }
                            } else
                            {
                                ToastUtil.showToast(RechargeScNoteActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
