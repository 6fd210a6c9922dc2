package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Arrays;

/**
 * Stand-in for the city picker (com.lljjcoder): a list of China's provincial-level divisions, then
 * one of the chosen province's cities, in plain dialogs.
 */
public class CityPickerView {

    // 每行: 省级行政区, 其后为省会及主要城市
    private static final String[][] AREAS = {
            {"北京市", "北京市"}, {"天津市", "天津市"}, {"上海市", "上海市"}, {"重庆市", "重庆市"},
            {"河北省", "石家庄市", "唐山市", "保定市", "邯郸市"},
            {"山西省", "太原市", "大同市", "长治市", "运城市"},
            {"内蒙古自治区", "呼和浩特市", "包头市", "鄂尔多斯市", "赤峰市"},
            {"辽宁省", "沈阳市", "大连市", "鞍山市", "锦州市"},
            {"吉林省", "长春市", "吉林市", "四平市", "通化市"},
            {"黑龙江省", "哈尔滨市", "齐齐哈尔市", "大庆市", "牡丹江市"},
            {"江苏省", "南京市", "苏州市", "无锡市", "常州市", "徐州市"},
            {"浙江省", "杭州市", "宁波市", "温州市", "绍兴市", "嘉兴市"},
            {"安徽省", "合肥市", "芜湖市", "蚌埠市", "安庆市"},
            {"福建省", "福州市", "厦门市", "泉州市", "漳州市"},
            {"江西省", "南昌市", "赣州市", "九江市", "上饶市"},
            {"山东省", "济南市", "青岛市", "烟台市", "潍坊市", "临沂市"},
            {"河南省", "郑州市", "洛阳市", "开封市", "南阳市"},
            {"湖北省", "武汉市", "宜昌市", "襄阳市", "荆州市"},
            {"湖南省", "长沙市", "株洲市", "湘潭市", "衡阳市", "岳阳市", "常德市"},
            {"广东省", "广州市", "深圳市", "珠海市", "佛山市", "东莞市"},
            {"广西壮族自治区", "南宁市", "柳州市", "桂林市", "北海市"},
            {"海南省", "海口市", "三亚市", "儋州市"},
            {"四川省", "成都市", "绵阳市", "德阳市", "宜宾市"},
            {"贵州省", "贵阳市", "遵义市", "六盘水市", "安顺市"},
            {"云南省", "昆明市", "曲靖市", "玉溪市", "丽江市"},
            {"西藏自治区", "拉萨市", "日喀则市", "林芝市"},
            {"陕西省", "西安市", "宝鸡市", "咸阳市", "延安市"},
            {"甘肃省", "兰州市", "天水市", "酒泉市", "嘉峪关市"},
            {"青海省", "西宁市", "海东市"},
            {"宁夏回族自治区", "银川市", "石嘴山市", "吴忠市"},
            {"新疆维吾尔自治区", "乌鲁木齐市", "克拉玛依市", "吐鲁番市", "哈密市"},
            {"台湾省", "台北市", "新北市", "台中市", "高雄市"},
            {"香港特别行政区", "香港"}, {"澳门特别行政区", "澳门"}
    };

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    /**
     * Only keeps the context; the library's init also loads its area data.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Two plain dialogs stand in for the library's wheel of province, city and district, with only
     * a few cities per province; the row whose name equals the config's default province starts
     * checked, and the first row starts checked when none matches, for example when no default was
     * set.
     */
    public void showCityPicker() {
        String[] provinces = new String[AREAS.length];
        int checked = 0;
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0];
            if (provinces[i].equals(mConfig.getDefaultProvinceName())) {
                checked = i;
            }
        }
        newDialog("选择省份")
                .setSingleChoiceItems(provinces, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showCities(AREAS[which]);
                    }
                })
                .show();
    }

    private void showCities(final String[] area) {
        newDialog(area[0])
                .setItems(Arrays.copyOfRange(area, 1, area.length), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The district is always an empty name here, unlike the library, which
                        // reports the district picked in its third column.
                        mListener.onSelected(new ProvinceBean(area[0]), new CityBean(area[which + 1]), new DistrictBean(""));
                    }
                })
                .show();
    }

    private AlertDialog.Builder newDialog(String title) {
        return new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mListener.onCancel();
                    }
                });
    }
}
