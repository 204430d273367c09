/*
 * Copies the launching intent's extras into DetailMoocActivity's fields, each extra stored under
 * the field's own name. DetailMoocActivity.initView runs it through ARouter's inject, so the
 * values are in place before the detail fetch and the cached-class jump read them.
 */
package cn.solneza.com.mooc.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DetailMoocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailMoocActivity substitute = (DetailMoocActivity)target;
    // A missing string extra leaves null in the field, not its empty default, because the result
    // of getStringExtra is assigned directly.
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
    substitute.action = substitute.getIntent().getStringExtra("action");
    substitute.fromWhere = substitute.getIntent().getStringExtra("fromWhere");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.className = substitute.getIntent().getStringExtra("className");
    // Only status keeps its current value (1 by default) when the extra is missing.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
