/*
 * Sets up a purchase list screen: the title bar gets its text and a visible right-hand button, and
 * PurchaseCsAdapter fills the RecyclerView from purchaseList. The list holds five identical
 * PurchaseCs entries built in initView, and nothing else in this class adds to it. Title-bar
 * clicks reach onViewClicked, where only the back button has an effect.
 */
package hxzc.com.planetplan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.adapter.PurchaseCsAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.PurchaseCs;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCsActivity extends BaseActivity {
  @BindView(R.id.titleview_btnRight)
  Button mTitleviewBtnRight;
  @BindView(R.id.activity_purchas_recycler)
  RecyclerView mPurchasRecycler;
  @BindView(R.id.titleview_title)
  TextView mTitleviewTitle;
  /**
   * Created at field initialization, so it exists before initView fills it and hands it to the
   * adapter.
   */
  private List<PurchaseCs> purchaseList = new ArrayList<>();
  private PurchaseCsAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_purchase_cs;
  }

  @Override
  protected void initView() {
    // 标题栏初始设置
    mTitleviewTitle.setText("购买晶石");
    mTitleviewBtnRight.setText("订单记录");
    mTitleviewBtnRight.setTextColor(getResources().getColor(R.color.text_blue));
    mTitleviewBtnRight.setVisibility(View.VISIBLE);
    // Five copies of one entry are added before the adapter is created, so the adapter starts with
    // all five.
    for (int i=0; i<5; i++) {
      purchaseList.add(new PurchaseCs("","张三","已实名认证","1000","1000","100","10"));
    }
    mPurchasRecycler.setLayoutManager(new LinearLayoutManager(this));
    adapter = new PurchaseCsAdapter(this,purchaseList);
    mPurchasRecycler.setAdapter(adapter);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }

  /**
   * Clicks on the right button and the title match their cases and do nothing; the left button
   * closes the screen.
   */
  @OnClick({R.id.titleview_btnRight, R.id.titleview_title, R.id.titleview_btnLeft})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_btnRight:
        break;
      case R.id.titleview_title:
        break;
      case R.id.titleview_btnLeft:
        finish();
        break;
    }
  }
}
