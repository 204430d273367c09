/*
 * Fills a LectureActivity's lecturer_id from the "lecturer_id" string extra of the Intent that
 * launched it; ARouter runs inject when the activity calls ARouter.getInstance().inject(this).
 */
package cn.solneza.com.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LectureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LectureActivity substitute = (LectureActivity)target;
    // getStringExtra returns null when the extra is absent, and that null replaces the field's
    // empty-string default.
    substitute.lecturer_id = substitute.getIntent().getStringExtra("lecturer_id");
  }
}
