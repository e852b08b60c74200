/*
 * Handles clicks for two kinds of views, chosen by kind. Kind 0 opens the video whose id is in
 * payload on YouTube at the player's current seek-bar position; every other kind closes a popup
 * and starts clearing preferences through the home screen's view model.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelKt;

import com.quarovex.saas.ma.ui.home.HomeFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.home.ClearPreferencesFlow;
import app.home.HomeViewModel;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object payload;
   public final Object target;

   public ClickHandler(Object target, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void onClick(View clickedView) {
      switch(this.kind) {
      case 0:
         String videoId = (String)this.payload;
         YouTubePlayerView playerView = (YouTubePlayerView)this.target;
         int progress = playerView.controls.getSeekBar().getProgress();
         // For video id abc and progress 42, the URI ends in watch?v=abc#t=42.
         Uri uri = Uri.parse("http://www.youtube.com/watch?v=" + videoId + "#t=" + progress);
         Intent intent = new Intent("android.intent.action.VIEW", uri);

         try {
            View view = playerView.container;
            Context context = view.getContext();
            context.startActivity(intent);
         } catch (Exception e) {
            String tag = playerView.getClass().getSimpleName();
            String message = e.getMessage();
            if(message == null) {
               message = "Can't open url to YouTube";
            }

            Log.e(tag, message);
         }

         return;
      default:
         PopupWindow popupWindow = (PopupWindow)this.target;
         popupWindow.dismiss();
         HomeFragment homeFragment = (HomeFragment)this.payload;
         HomeViewModel viewModel = homeFragment.createAdapter();
         // ClearPreferencesFlow is launched in the view model's scope on its dispatcher, so the
         // work is tied to that view model's lifetime.
         CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         ClearPreferencesFlow action = new ClearPreferencesFlow(viewModel, null);
         BuildersKt.d(scope, viewModel.dispatcher, null, action, 2);
         return;
      }
   }
}
