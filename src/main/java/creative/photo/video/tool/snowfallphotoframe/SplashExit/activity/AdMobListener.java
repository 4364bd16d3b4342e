package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import com.google.android.gms.ads.AdListener;

final class AdMobListener extends AdListener {
    private SplashActivity activity;

    AdMobListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public final void b() {
        super.b();
    }

    @Override
    public final void c() {
        super.c();
        this.activity.loadAdMobInterstitial();
    }

    @Override
    public final void d() {
        super.d();
    }

    @Override
    public final void e() {
        super.e();
    }

    @Override
    public final void f() {
        super.f();
    }
}
