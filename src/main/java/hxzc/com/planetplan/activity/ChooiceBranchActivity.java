/*
 * Lists bank branches for the bank, province and city given in the launching Intent's extras, and
 * returns the branch the user taps. initView creates the shared list and adapter, initData posts
 * the three parameters and appends the parsed branches to that same list, and the click listener
 * reads back from it by position. The list instance must therefore stay the one the adapter holds.
 * The caller gets result code 2 with the extra "branch", or no result when the back button closes
 * the screen.
 */
package hxzc.com.planetplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.adapter.BranchAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.BankBranchData;
import hxzc.com.planetplan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支行：按银行、省、市列出支行，结果码 2 返回 branch
 */
public class ChooiceBranchActivity extends BaseActivity {
    private RecyclerView mRecyclerview;
    private BranchAdapter adapter;
    /**
     * Shared with the adapter and filled in place rather than replaced, so notifyDataSetChanged
     * shows the new items.
     */
    private List<BankBranchData.DataBean.ListBean> branches;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chooice_branch;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleview_title)).setText("选择支行");
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        branches = new ArrayList<>();
        adapter = new BranchAdapter(this, branches);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Expects extras holding the "bank", "province" and "city" strings, which are sent as POST
        // form fields.
        Bundle bundle = getIntent().getExtras();
        OkHttpUtils
                .post()
                .url("https://api.shop.example/appapi/info/get_bank_branch")
                .addParams("bank", bundle.getString("bank"))
                .addParams("province", bundle.getString("province"))
                .addParams("city", bundle.getString("city"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(ChooiceBranchActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // The status field is read first with org.json. Only status 1 is
                            // parsed with Gson into BankBranchData; any other value shows the
                            // server's "msg" text as a toast.
                            if (json.getInt("status") == 1) {
                                BankBranchData data = new Gson().fromJson(response, BankBranchData.class);
                                // Items are appended to what the list already holds, and initData
                                // runs once per onCreate.
                                branches.addAll(data.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(ChooiceBranchActivity.this, json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.titleview_btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BranchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes branches directly, which matches the adapter's rows because
                // both share the same list.
                setResult(2, new Intent().putExtra("branch", branches.get(position).getBranchname()));
                finish();
            }
        });
    }
}
