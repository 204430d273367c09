/*
 * Generated ARouter injector for MajorDetailActivity: inject copies the intent's "mMajorId" string
 * extra into that field, leaving it null when the extra is absent, since getStringExtra returns
 * null then.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorDetailActivity substitute = (MajorDetailActivity)target;
    substitute.mMajorId = substitute.getIntent().getStringExtra("mMajorId");
  }
}
