/*
 * When ARouter injects PayActivity, this copies the orderId, goodsType, majorId and moocId string
 * extras from the launching Intent into its fields.
 */
package cn.solneza.com.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    // getStringExtra returns null for a missing extra, which overwrites the field's "" default.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.goodsType = substitute.getIntent().getStringExtra("goodsType");
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
  }
}
