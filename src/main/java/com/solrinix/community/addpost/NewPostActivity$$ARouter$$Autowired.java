/*
 * Copies the launching Intent's extras into the routed fields of a NewPostActivity passed as the
 * target. The keys "barId", "barName", "id" and "status" go into barId, barName, id_2 and status.
 */
package com.solrinix.community.addpost;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewPostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewPostActivity substitute = (NewPostActivity)target;
    substitute.barId = substitute.getIntent().getStringExtra("barId");
    substitute.barName = substitute.getIntent().getStringExtra("barName");
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
    // Only status keeps its existing value when its extra is absent; a missing string extra
    // becomes null.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
