/*
 * Copies the "id" string extra from a ReplyUserActvity's launch intent into its id_2 field when
 * ARouter injects that activity.
 */
package com.solrinix.community.circle.post.reply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplyUserActvity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplyUserActvity substitute = (ReplyUserActvity)target;
    // getStringExtra returns null when the extra is absent, replacing the empty-string default.
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
