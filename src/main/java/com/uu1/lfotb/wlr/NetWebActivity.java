/*
 * Shows one of two fixed documents, the user agreement or the privacy policy, in an AgentWeb view
 * placed inside lnWeb; the "pageValue" extra chooses which. A chrome client feeds load progress to
 * the layout's progress bar, and a web client shows the bar when a page starts loading and hides
 * it when loading finishes. The pause, resume and destroy callbacks are passed on to AgentWeb's
 * web lifecycle.
 */
package com.uu1.lfotb.wlr;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {


    @BindView(R.id.tv_pageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;


    /**
     * Created in initViews; the lifecycle overrides below dereference it.
     */
    public AgentWeb agentWeb;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 1 selects the agreement and 2 the policy; any other value, including the -1 default,
        // leaves the title untouched and the url empty.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        switch (pageValue) {
            case 1:
                tvPageTitle.setText(R.string.user_protocol);
                url = "https://h5.provider.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                url = "https://h5.provider.example/privacy/index-cn.html";
                break;
        }
        // -1, -1 are MATCH_PARENT. closeIndicator turns off AgentWeb's own progress bar so only
        // this layout's bar shows, and ASK makes AgentWeb prompt before handing a link to another
        // app.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Field initialisers run when the activity is constructed, so both clients already exist when
     * initViews passes them to the builder.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            Log.i("webViewActivity", "onProgressChanged: " + i);
            // The null check covers callbacks that arrive after unbinding has cleared the field.
            if (progressBar != null) {
                progressBar.setProgress(i);
            }
        }

    };

    public WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the base client's handling for every request.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Bound to the back icon by the generated binding.
     */
    @OnClick(R.id.iv_pageBack)
    public void onClick() {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

}
