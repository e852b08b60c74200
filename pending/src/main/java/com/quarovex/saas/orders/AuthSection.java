/*
 * Supplies a one-row section with a not-signed-in message and sign-in and sign-up buttons, and
 * exposes the button taps as two streams. The constructor sets one placeholder item so the section
 * has exactly one row to show. The base class calls onCreateViewHolder and onBindViewHolder, which
 * forward to the overridable createViewHolder and bindContent. Each ViewHolder wires its two
 * buttons to emit on the matching subject, so subscribers to getSignInClicks or getSignUpClicks
 * get one event per tap.
 */
package com.quarovex.saas.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.sectionedadapter.BaseSection;

import java.util.List;

import rx.subjects.PublishSubject;

public class AuthSection extends BaseSection {

    /**
     * Both subjects are created once per section, so every holder it creates emits into the same
     * two streams. The value emitted is always null, because only the tap itself carries meaning.
     */
    private PublishSubject<Void> signInClicks = PublishSubject.create();
    private PublishSubject<Void> signUpClicks = PublishSubject.create();

    public AuthSection(){
        // a single placeholder item so the section gets one row
        setItem(new Object());
    }

    public PublishSubject<Void> getSignInClicks() {
        return signInClicks;
    }

    public PublishSubject<Void> getSignUpClicks() {
        return signUpClicks;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_auth_buttons;
    }

    @Override protected RecyclerView.ViewHolder onCreateViewHolder(View v) {
        return createViewHolder(v);
    }

    @Override protected void onBindViewHolder(RecyclerView.ViewHolder h, Object item,
                                              List payloads) {
        bindContent((ViewHolder) h, item, payloads);
    }

    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindContent(ViewHolder h, Object item, List<Object> payloads) {
        // The item is ignored, and the label always comes from the same string resource.
        h.text.setText(h.text.getContext().getString(R.string.label_not_authed_cart));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_for_registratoin) TextView text;
        @BindView(R.id.signIn) Button signIn;
        @BindView(R.id.signUp) Button signUp;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            signIn.setTag(this);
            signIn.setOnClickListener(v -> onSignInClick(v));

            signUp.setTag(this);
            signUp.setOnClickListener(v -> onSignUpClick(v));
        }

        private void onSignInClick(View v){
            signInClicks.onNext(null);
        }

        private void onSignUpClick(View v){
            signUpClicks.onNext(null);
        }
    }
}
