/*
 * Copies the "mMajorId" string extra from the launching intent into
 * MajorLearningCollapseActivity.mMajorId when ARouter injects the activity; if the extra is
 * absent, getStringExtra returns null and replaces the field's empty-string default.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorLearningCollapseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorLearningCollapseActivity substitute = (MajorLearningCollapseActivity)target;
    substitute.mMajorId = substitute.getIntent().getStringExtra("mMajorId");
  }
}
