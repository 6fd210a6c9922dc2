/*
 * Collects bank card details (bank, card number, holder name and branch) and posts them with the
 * stored uid. On success it posts a RefreshUserInfo event and closes. initView prefills the form
 * from Intent extras and starts two GET loads. One fills the bank list; the other fills provinces
 * and keeps each province's raw JSON in areaJsons at the same index. Spinner listeners copy each
 * choice into the selected* fields, and a province choice rebuilds cityNames from its stored JSON.
 * The branch comes from the prefilled extra, the branch spinner or ChooiceBranchActivity via
 * onActivityResult; submitBindCard validates before posting.
 */
package hxzc.com.planetplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.adapter.BankAdapter;
import hxzc.com.planetplan.adapter.BankBranchAdapter;
import hxzc.com.planetplan.adapter.CityAdapter;
import hxzc.com.planetplan.adapter.ProvinceAdapter;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.BankBranchData;
import hxzc.com.planetplan.entry.RefreshUserInfo;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingBankActivity extends BaseActivity {

    @BindView(R.id.titleview_btnLeft)
    ImageView mTitleviewBtnLeft;
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.bankSpn)
    Spinner mBankSpn;
    @BindView(R.id.spnPre)
    Spinner mSpnPre;
    @BindView(R.id.spnCity)
    Spinner mSpnCity;
    @BindView(R.id.spnBankBranch)
    Spinner mSpnBankBranch;
    @BindView(R.id.edtBankCode)
    EditText mEdtBankCode;
    @BindView(R.id.edtBankName)
    EditText mEdtBankName;
    @BindView(R.id.btnSure)
    Button mBtnSure;
    @BindView(R.id.bankBranch)
    TextView mTxtBankBranch;
    @BindView(R.id.test)
    TextView mTest;
    private BankAdapter bankAdapter;
    /**
     * Shared with bankAdapter and filled in place, so the adapter shows new entries after
     * notifyDataSetChanged.
     */
    private List<String> bankNames;
    private BankBranchAdapter bankBranchAdapter;
    private List<BankBranchData.DataBean.ListBean> branchList;
    private ProvinceAdapter provinceAdapter;
    /**
     * Parallel to areaJsons: index i of both lists refers to the same province, and the province
     * listener relies on that.
     */
    private List<String> provinceNames;
    private CityAdapter cityAdapter;
    private List<String> cityNames;
    /**
     * Each entry is one province object turned back into a string. It is parsed again when that
     * province is chosen, to read its "city" array.
     */
    private List<String> areaJsons;
    private String uid;
    /**
     * Position of bankNameExtra in bankNames. It stays 0 when nothing matches, so the first bank
     * is selected by default.
     */
    private int selectedBankIndex;
    /**
     * The branch value that gets submitted. Whichever source set it last wins: the bank_address
     * extra, the branch spinner, or the ChooiceBranchActivity result.
     */
    private String bankBranch;
    /**
     * The bank name passed in by the caller. It is used only to preselect the matching bank once
     * the list loads.
     */
    private String bankNameExtra;
    private String selectedCity;
    private String selectedProvince;
    private String selectedBankName;

    @Override
    public int getLayoutId() {
        return R.layout.layout_add_bank;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("绑定银行卡");
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");
        Bundle bundle = getIntent().getExtras();
        // A missing key makes getString return null, and the isEmpty checks below then leave that
        // field blank.
        bankNameExtra = bundle.getString("bank_name");
        String cardNumber = bundle.getString("code");
        String bankAddress = bundle.getString("bank_address");
        String accountNameExtra = bundle.getString("bank_user");

        // A prefilled branch counts as chosen, so submitting works without opening the branch
        // picker.
        if (!TextUtils.isEmpty(bankAddress)) {
            mTxtBankBranch.setText(bankAddress);
            bankBranch = bankAddress;
        }
        if (!TextUtils.isEmpty(cardNumber)) {
            mEdtBankCode.setText(cardNumber);
        }
        if (!TextUtils.isEmpty(accountNameExtra)) {
            mEdtBankName.setText(accountNameExtra);
        }


        // The lists are created before the adapters so each adapter holds the same list instance
        // that the loaders and listeners later change.
        bankNames = new ArrayList<>();
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        areaJsons = new ArrayList<>();
        branchList = new ArrayList<>();
        bankAdapter = new BankAdapter(BindingBankActivity.this, bankNames);
        mBankSpn.setAdapter(bankAdapter);
        provinceAdapter = new ProvinceAdapter(BindingBankActivity.this, provinceNames);
        mSpnPre.setAdapter(provinceAdapter);
        cityAdapter = new CityAdapter(BindingBankActivity.this, cityNames);
        mSpnCity.setAdapter(cityAdapter);

        bankBranchAdapter = new BankBranchAdapter(BindingBankActivity.this, branchList);
        mSpnBankBranch.setAdapter(bankBranchAdapter);
        // Both loads are asynchronous and may finish in either order. The spinners stay empty
        // until their responses arrive.
        loadBankList();
        loadAreaData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // A Spinner also reports its first entry once it has data, so selectedBankName gets a
        // value without the user touching the spinner.
        mBankSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBankName = bankNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpnPre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedProvince = provinceNames.get(position);
                // Clearing first stops the previous province's cities from piling up.
                if (cityNames.size() > 0) {
                    cityNames.clear();

                }


                // 从省份的原始JSON中取出该省的城市列表
                for (int i = 0; i < areaJsons.size(); i++) {
                    // The loop runs over areaJsons but reads provinceNames. This works because
                    // loadAreaData fills both lists together. For example, choosing the third
                    // province matches at i = 2 and reads the "city" array of areaJsons.get(2).
                    if (provinceNames.get(i).equals(selectedProvince)) {
                        JSONArray arrayCity = null;
                        try {
                            arrayCity = new JSONObject(areaJsons.get(i)).getJSONArray("city");
                            for (int j = 0; j < arrayCity.length(); j++) {
                                JSONObject jsonObject = arrayCity.getJSONObject(j);
                                String cityName = jsonObject.getString("name");
                                cityNames.add(cityName);
                            }
                            // The adapter is notified once, after the whole city array has been
                            // added.
                            cityAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Resets the city spinner to its first entry and records that city here.
                // setSelection to the position already shown does not call the city listener
                // again.
                mSpnCity.setSelection(0);
                selectedCity = cityNames.get(0);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = cityNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpnBankBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // bankBranch is overwritten by the branch the spinner selected last.
                bankBranch = branchList.get(position).getBranchname();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches a JSON array of bank objects and appends each "bank_user" value to bankNames. If the
     * caller's bank_name equals an entry, its index is remembered. With names A, B, C and the
     * extra B, selectedBankIndex becomes 1; if several entries match, the last one wins.
     */
    private void loadBankList() {
        OkHttpUtils
                .get()
                .url("https://api.shop.example/Data/Json/bank_user.json")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(BindingBankActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject bankObject = jsonArray.getJSONObject(i);
                                String bankName = bankObject.getString("bank_user");
                                if (!TextUtils.isEmpty(bankNameExtra) && bankName.equals(bankNameExtra)) {
                                    selectedBankIndex = i;
                                }
                                bankNames.add(bankName);
                                if (bankAdapter != null) {
                                    bankAdapter.notifyDataSetChanged();
                                }
                            }
                            // The selection is applied after every name has been added, so the
                            // index is within the list.
                            mBankSpn.setSelection(selectedBankIndex);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each province object adds its "name" to provinceNames and its whole JSON to areaJsons, so
     * cities need no second request.
     */
    private void loadAreaData() {

        OkHttpUtils
                .get()
                .url("https://api.shop.example/Data/Json/area.json")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(BindingBankActivity.this, "请求出错啦，请重新尝试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject provinceObject = jsonArray.getJSONObject(i);
                                String name = provinceObject.getString("name");
                                provinceNames.add(name);
                                areaJsons.add(provinceObject.toString());
                            }
                            provinceAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.titleview_btnLeft, R.id.bankBranch,R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.bankBranch:
                // The branch picker needs a bank and a city. Province is not checked because
                // selectedCity is only set after a province has been chosen.
                if (TextUtils.isEmpty(selectedBankName) || TextUtils.isEmpty(selectedCity)) {
                    ToastUtil.showToast(this, "请先选择开户银行和所在地");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bank", selectedBankName);
                bundle.putString("province", selectedProvince);
                bundle.putString("city", selectedCity);
                // Request code 1 is the one onActivityResult checks for.
                openActivityForResult(ChooiceBranchActivity.class, bundle, 1);

                break;
            case R.id.btnSure:
                submitBindCard();
                break;
        }
    }

    /**
     * Checks card number, holder name, bank and branch in that order, and shows a toast for the
     * first one that is empty. It posts only when all four are present. Province and city are not
     * sent.
     */
    private void submitBindCard() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Only emptiness is checked here; the card number's format is not validated.
        if (TextUtils.isEmpty(mEdtBankCode.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的卡号");
        } else if (TextUtils.isEmpty(mEdtBankName.getText().toString())) {
            ToastUtil.showToast(this, "请输入持卡人姓名");
        } else if (TextUtils.isEmpty(selectedBankName)) {
            ToastUtil.showToast(this, "请选择开户银行");
        } else if (TextUtils.isEmpty(bankBranch)) {
            ToastUtil.showToast(this, "请选择开户支行");
        } else {
            // Key mapping for the request: bank goes as bank_user, branch as bank_address, card
            // number as bank_card, and holder name as bank_name.
            params.put("bank_user", selectedBankName);
            params.put("bank_address", bankBranch);
            params.put("bank_card", mEdtBankCode.getText().toString());
            params.put("bank_name", mEdtBankName.getText().toString());
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/appapi/user/up_user_bank")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(BindingBankActivity.this, "请求出错啦，请重新尝试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    // The event lets subscribers reload user data while this
                                    // screen closes. Any status other than 1 leaves the form open
                                    // with no message.
                                    EventBus.getDefault().post(new RefreshUserInfo("refresh"));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is accepted. Any other outcome, including Back from the
        // picker, keeps the current branch.
        if (requestCode == 1 && resultCode == 2) {
            mTxtBankBranch.setText(data.getStringExtra("branch"));
            bankBranch = data.getStringExtra("branch");
        }
    }
}
