package hxzc.com.planetplan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;

public class ExchangeEcActivity_ViewBinding implements Unbinder {
  private ExchangeEcActivity target;

  private View viewTitleviewBtnLeft;

  private View viewExchargeExcharge;

  @UiThread
  public ExchangeEcActivity_ViewBinding(final ExchangeEcActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleviewTitle = Utils.a(source, R.id.titleview_title, "field 'mTitleviewTitle'", TextView.class);
    target.mDecomposeAll = Utils.a(source, R.id.activity_excharge_all, "field 'mDecomposeAll'", TextView.class);
    target.mDecomposeQuan = Utils.a(source, R.id.activity_excharge_quan, "field 'mDecomposeQuan'", TextView.class);
    target.mDecomposeEdit = Utils.a(source, R.id.activity_excharge_edit, "field 'mDecomposeEdit'", EditText.class);
    view = Utils.a(source, R.id.titleview_btnLeft, "method 'onViewClicked'");
    viewTitleviewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.a(source, R.id.activity_excharge_excharge, "method 'onViewClicked'");
    viewExchargeExcharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
