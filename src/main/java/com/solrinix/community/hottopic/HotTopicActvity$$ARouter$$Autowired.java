/*
 * Fills HotTopicActvity's id_2 from the launching intent's "id" string extra whenever ARouter
 * injects that activity. It also looks up the SerializationService on each inject call.
 */
package com.solrinix.community.hottopic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotTopicActvity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotTopicActvity substitute = (HotTopicActvity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
