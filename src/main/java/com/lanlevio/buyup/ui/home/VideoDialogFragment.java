/*
 * Plays one fixed remote video in a dialog with ExoPlayer. bindView sets up the view and the close
 * button, creates the player, then builds and prepares the HTTP media source. The two init steps
 * must run in that order, because the second one uses the player that the first one creates. When
 * the dialog is destroyed, releasePlayer saves the position, window and play-when-ready flag, then
 * frees both the player and the source.
 */
package com.lanlevio.buyup.ui.home;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.cusview.BaseDialogFragmentForVideo;

public class VideoDialogFragment extends BaseDialogFragmentForVideo {
    private ImageView ivCancel;

    private PlayerView playerView;
    private ExoPlayer player;
    private MediaSource mediaSource;

    /**
     * These resume values are read by initializePlayer and written by releasePlayer. Their
     * starting values mean paused, at position 0 of window 0.
     */
    private boolean playWhenReady = false;
    private int currentWindow = 0;
    private long playbackPosition = 0;

    /**
     * Returns false to the base dialog's cancel hook.
     */
    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void bindView(View v) {
        playerView = (PlayerView) v.findViewById(R.id.fragment_video_dialog_player_view);
        playerView.setResizeMode(1);
        ivCancel = (ImageView) v.findViewById(R.id.fragment_video_image_view_cancel);
        // The close icon is the dialog's own way to dismiss it.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭dialog
                dismissDialog();
            }
        });
        // initializePlayer1 calls player.prepare, so it must come after initializePlayer.
        initializePlayer();
        initializePlayer1();
    }

    /**
     * Builds a player with default renderers, track selection and load control, attaches it to the
     * view and applies the saved resume state. The listener's callbacks are empty.
     */
    private void initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(getContext(), new DefaultRenderersFactory
                (getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);

        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onLoadingChanged(boolean b) {
            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {
            }
        });
    }

    /**
     * Uri.parse keeps the part after '#' as a URI fragment.
     */
    private void initializePlayer1() {
        String url = "https://cloud.video.taobao" +
                ".com/play/u/674426232/p/2/e/6/t/3/223245902186.mp4#tb_videoid=12627052";
        Uri uri = Uri.parse(url);
        mediaSource = buildMediaSource(uri);
        // In this ExoPlayer call, the first flag is resetPosition and the second is resetState.
        // Passing true for resetPosition starts from the source's default position rather than the
        // position set by the earlier seekTo.
        player.prepare(mediaSource, true, false);
    }

    /**
     * The string passed to DefaultHttpDataSourceFactory is the user agent sent with each HTTP
     * request.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(new DefaultHttpDataSourceFactory
                ("exoplayer-codelab")).createMediaSource(uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * The position, window and flag are read before release(), because the player cannot be
     * queried afterwards. Nulling player makes a second call skip that block.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        // This step needs mediaSource to have been set by initializePlayer1; the field is cleared
        // afterwards.
        mediaSource.releaseSource(null);
        mediaSource = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_video_dialog;
    }
}
