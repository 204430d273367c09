/*
 * Sets the circleId field of CircleDetailActvity from the launching intent's "circleId" string
 * extra when ARouter injects into it; a missing extra yields null, which replaces the field's
 * default of "".
 */
package com.solrinix.community.circle.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleDetailActvity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleDetailActvity substitute = (CircleDetailActvity)target;
    substitute.circleId = substitute.getIntent().getStringExtra("circleId");
    
  }
}
