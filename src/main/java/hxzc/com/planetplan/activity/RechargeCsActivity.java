/*
 * Runs the recharge screen: it shows six fixed amount tiers in a three-column grid, fetches the
 * user's balance and the exchange price from the server, and lets the user pick a tier and a
 * payment row before placing an order. initView builds the list, adapter and shared checkedStates
 * map and starts both fetches, and initListener then hooks tier clicks, so it needs the adapter to
 * exist already. A tier click recomputes the expected count from crystalPrice. The confirm button
 * posts an order, hands the returned order string to the Alipay SDK on a background thread, and
 * gets the result back on the main thread through payHandler.
 */
package hxzc.com.planetplan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.adapter.RechargeCsAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.RechargeMoney;
import hxzc.com.planetplan.utils.AliPayResults;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;
import hxzc.com.planetplan.view.MyItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeCsActivity
        extends BaseActivity
{
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.titleview_btnRight)
    Button mTitleviewBtnRight;
    @BindView(R.id.activity_recharge_all)
    TextView mRechargeAll;
    @BindView(R.id.recharge_explain)
    TextView mExplain;
    @BindView(R.id.activity_recharge_recycler)
    RecyclerView mRechargeRecycler;
    @BindView(R.id.activity_recharge_edit)
    TextView mRechargeEdit;
    @BindView(R.id.activity_recharge_img_ali)
    ImageView mRechargeImgAli;
    @BindView(R.id.activity_recharge_img_wx)
    ImageView mRechargeImgWx;
    @BindView(R.id.recharge_txt_argumeng)
    TextView mTxtArgument;
    /**
     * Six fixed tiers whose labels carry a "元" suffix; the click handler strips it to get the
     * number.
     */
    private List<RechargeMoney> rechargeMoneys;
    private RechargeCsAdapter adapter;
    private String uid;
    /**
     * Kept as the raw "msg" string from the price request and parsed to double each time it is
     * used; it is set only when that request answers with status 1.
     */
    private String crystalPrice;
    /**
     * Numeric part of the last clicked tier, e.g. "30". It stays null until a tier is clicked, and
     * createOrder then sends "10.0".
     */
    private String selectedMoney;
    /**
     * "0" for the Alipay row and "1" for the WeChat row. It stays null until a row is clicked, and
     * createOrder treats null as "0".
     */
    private String payType;
    /**
     * Shared with the adapter and keyed by grid position, so the adapter can tell which tier is
     * checked; initMoneyList fills it.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_recharge_cs;
    }

    @Override
    protected void initView()
    {
        // PreferenceUtil is initialised before the stored uid is read; a missing uid gives "".
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");

        mTitleviewTitle.setText("充值");
        mTitleviewBtnRight.setText("充值记录");
        mTitleviewBtnRight.setTextColor(getResources()
                .getColor(R.color.text_blue));
        mTitleviewBtnRight.setVisibility(View.VISIBLE);

        rechargeMoneys = new ArrayList<>();
        initMoneyList();
        // Three columns with six tiers gives two rows; MyItemDecoration gets the same column
        // count.
        mRechargeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRechargeRecycler.addItemDecoration(new MyItemDecoration(3, 10, false));
        adapter = new RechargeCsAdapter(this, rechargeMoneys, checkedStates);
        mRechargeRecycler.setAdapter(adapter);
        // Preselects the Alipay icon, which matches the "0" default createOrder sends while
        // payType is null.
        mRechargeImgAli.setSelected(true);

        SpannableString spannableString = new SpannableString("点击充值表示你已同意《充值协议》");
        // Colours from the index of "《" to the end of the text, so only the agreement title is
        // highlighted.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#64b3f4")),
                                "点击充值表示你已同意《充值协议》".indexOf("《"),
                                spannableString.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        mTxtArgument.setText(spannableString);

        // When offline neither request is sent, so the balance and explanation texts keep their
        // layout values.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            loadStoneInfo();
            loadCrystalPrice();
        }

    }

    /**
     * Fills the tier list and marks only position 0 as checked, so the 10元 tier starts selected.
     * This is the same amount createOrder falls back to.
     */
    private void initMoneyList()
    {
        rechargeMoneys.add(new RechargeMoney("10元", false));
        rechargeMoneys.add(new RechargeMoney("30元", false));
        rechargeMoneys.add(new RechargeMoney("50元", false));
        rechargeMoneys.add(new RechargeMoney("100元", false));
        rechargeMoneys.add(new RechargeMoney("300元", false));
        rechargeMoneys.add(new RechargeMoney("500元", false));
        for (int i = 0; i < rechargeMoneys.size(); i++)
        {
            if (i == 0)
            {
                checkedStates.put(i, true);
            } else
            {
                checkedStates.put(i, false);
            }
        }
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {
        adapter.setOnItemClickListener(new RechargeCsAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // "30元" becomes "30" here.
                selectedMoney = rechargeMoneys.get(position)
                        .getMoney()
                        .replace("元", "");
                Double multiple = Double.parseDouble(selectedMoney);
                // With crystalPrice "2" and the 30 tier, 30.0 * 2.0 = 60.0, so the text ends
                // "60.0个"; concatenating a double always prints a decimal part.
                mRechargeEdit.setText("可获得红包"
                                              + (multiple * Double.parseDouble(crystalPrice)) + "个");
            }
        });
    }

    /**
     * Posts the uid and, on status 1, shows data.gscc_stone as the balance. Request errors and
     * other statuses leave the view as it was.
     */
    private void loadStoneInfo()
    {
        OkHttpUtils.post()
                .url("https://shop.example/appapi/user/get_transfet_stone_info")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        handleStoneResponse(response, id);
                    }

                    public void handleStoneResponse(String response, int id)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1)
                            {
                                JSONObject data = jsonObject.getJSONObject("data");
                                mRechargeAll.setText(data.getString("gscc_stone"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the price with no parameters. On status 1 it stores it and fills both the
     * expected-count text and the explanation line.
     */
    private void loadCrystalPrice()
    {
        OkHttpUtils.post()
                .url("https://shop.example/appapi/info/get_crystval_price")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        parseCrystalPrice(response, id);
                    }

                    public void parseCrystalPrice(String response, int id)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1)
                            {
                                // The price is read from "msg", not from a "data" object as the
                                // balance request does.
                                crystalPrice = jsonObject.getString("msg");
                                Double divide = Double.parseDouble(crystalPrice) * 10;
                                // Assumes the preselected 10元 tier. With price "2" this shows
                                // 20.0.
                                mRechargeEdit.setText("可获得红包" + (10 * Double.parseDouble(crystalPrice)) + "个");
                                // With price "2", divide is 20.0 and the line reads
                                // "可获得红包比例为1：2,即10元20.0个".
                                mExplain.setText("可获得红包比例为1：" + crystalPrice + ",即10元" + (divide) + "个");
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One handler for all six clickable views; the binding class routes each of their clicks here
     * and this switches on the view id.
     */
    @OnClick({R.id.titleview_btnRight,
              R.id.recharge_txt_argumeng,
              R.id.titleview_btnLeft,
              R.id.activity_recharge_aliPay,
              R.id.activity_recharge_wxPay,
              R.id.activity_recharge_sure})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.titleview_btnRight:
                openActivity(RechargeScNoteActivity.class);
                break;
            case R.id.recharge_txt_argumeng:
                Bundle bundle = new Bundle();
                // Flag value 3 is passed as it stands for CommonAgreementActivity to read.
                bundle.putInt("flag", 3);
                openActivityWithBundle(CommonAgreementActivity.class, bundle);
                break;
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.activity_recharge_aliPay:
                // Both icons are cleared first so that only the chosen row stays selected.
                resetPayTypeSelection();
                mRechargeImgAli.setSelected(true);
                payType = "0";
                break;
            case R.id.activity_recharge_wxPay:
                resetPayTypeSelection();
                mRechargeImgWx.setSelected(true);
                payType = "1";
                break;
            case R.id.activity_recharge_sure:
                // Offline, the click does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(this))
                {
                    createOrder();
                }
                break;
        }
    }

    /**
     * Builds the order from uid, amount and pay type, filling defaults for any choice the user
     * never made, and starts payment only when the server answers with status 1.
     */
    private void createOrder()
    {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        if (TextUtils.isEmpty(selectedMoney))
        {
            map.put("money", "10.0");
        } else
        {
            map.put("money", selectedMoney);
        }

        if (TextUtils.isEmpty(payType))
        {
            map.put("out_trade_type", "0");
        } else
        {
            map.put("out_trade_type", payType);
        }

        OkHttpUtils.post()
                .url("https://shop.example/appapi/Crystalorder/create_order")
                .params(map)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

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
                            // On status 1, "msg" holds the order string that the Alipay SDK takes.
                            // Any other status, or a request error, ends silently.
                            if (jsonObject.getInt("status") == 1)
                            {
                                String orderInfo = jsonObject.getString("msg");
                                startAlipay(orderInfo);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. The result map is sent
     * to payHandler rather than touching views from that thread.
     */
    private void startAlipay(final String orderInfo)
    {
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                PayTask alipay = new PayTask(RechargeCsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what = 1 is the only code payHandler handles.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Made without a Looper argument while the activity is being built on the main thread, so
     * handleMessage runs there and may update views.
     */
    private Handler payHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // msg.obj is the result map from payV2, hence the unchecked cast.
                    AliPayResults payResult = new AliPayResults((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" counts as success. Success opens the recharge record screen and
                    // closes this one, and every other status only shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        ToastUtil.showToast(RechargeCsActivity.this, "支付成功");
                        openActivity(RechargeScNoteActivity.class);
                        finish();
                    } else
                    {
                        ToastUtil.showToast(RechargeCsActivity.this, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears both payment icons; callers then select one.
     */
    private void resetPayTypeSelection()
    {
        mRechargeImgAli.setSelected(false);
        mRechargeImgWx.setSelected(false);
    }
}
