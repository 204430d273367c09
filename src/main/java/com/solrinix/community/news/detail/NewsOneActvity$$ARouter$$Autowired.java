/*
 * Copies the "id" string extra of a NewsOneActvity's launch intent into its id_2 field when
 * ARouter injection runs on that activity.
 */
package com.solrinix.community.news.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsOneActvity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsOneActvity substitute = (NewsOneActvity)target;
    // getStringExtra returns null when the extra is absent, which replaces the "" default.
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
