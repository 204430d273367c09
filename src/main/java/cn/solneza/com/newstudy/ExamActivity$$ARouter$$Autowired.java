/*
 * Copies the "url" string extra from the activity's intent into ExamActivity.url. If the extra is
 * absent, getStringExtra returns null, and that null replaces the field's empty default.
 */
package cn.solneza.com.newstudy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExamActivity substitute = (ExamActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
