/*
 * Fills the classId, moocId and goodsType fields of SaveMoocOrderActivity from the launching
 * Intent's string extras with the same keys. It runs when the activity calls
 * ARouter.getInstance().inject(this).
 */
package cn.solneza.com.pay.mooc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SaveMoocOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SaveMoocOrderActivity substitute = (SaveMoocOrderActivity)target;
    // An absent extra makes getStringExtra return null, which replaces the field's "" default.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
    substitute.goodsType = substitute.getIntent().getStringExtra("goodsType");
  }
}
