/*
 * Copies the "id" string extra from a PostOneActvity's launching intent into its id_2 field when
 * ARouter injection runs on it.
 */
package com.solrinix.community.circle.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostOneActvity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostOneActvity substitute = (PostOneActvity)target;
    // getStringExtra returns null when the extra is absent, which replaces the field's empty
    // default.
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
