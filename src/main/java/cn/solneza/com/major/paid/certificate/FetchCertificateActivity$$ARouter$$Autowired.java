/*
 * Copies the "majorId" and "majorName" string extras from the launching intent into a
 * FetchCertificateActivity's fields. The activity runs it through ARouter's inject call at the
 * start of initView.
 */
package cn.solneza.com.major.paid.certificate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FetchCertificateActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FetchCertificateActivity substitute = (FetchCertificateActivity)target;
    // getStringExtra returns null when the extra is absent, so a missing key replaces the field's
    // "" default with null.
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
    substitute.majorName = substitute.getIntent().getStringExtra("majorName");
  }
}
