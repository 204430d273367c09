/*
 * Fills MajorAttentionActivity's fields from its launch intent: inject reads the "majorId" string
 * extra into the activity, and the SerializationService it fetches is only stored.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorAttentionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorAttentionActivity substitute = (MajorAttentionActivity)target;
    // getStringExtra returns null when the extra is absent, which replaces the field's empty
    // default.
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
  }
}
