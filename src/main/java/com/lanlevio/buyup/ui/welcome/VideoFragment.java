package com.lanlevio.buyup.ui.welcome;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.lanlevio.buyup.R;

/**
 * Plays an intro video; when it ends or is skipped, the activity swaps in the guide pager.
 */
public class VideoFragment extends Fragment {
    private PlayerView playerView;
    private ExoPlayer player;
    private ProgressBar progressBar;

    /**
     * Saved by releasePlayer and used again by initializePlayer, so a player made again would
     * resume where the last one stopped.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        playerView = (PlayerView) view.findViewById(R.id.activity_main_player_view);
        TextView tv_skip = (TextView) view.findViewById(R.id.fragment_video_skip);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_video_progress_bar);
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeActivity)getActivity()).setReplaceFragment(new ViewPagerFragment());
            }
        });
        // The player must exist before initializePlayer1 prepares the media source on it.
        initializePlayer();
        initializePlayer1();
        return view;
    }

    private void initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(getContext()),
                new DefaultTrackSelector());
        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);
        // Read before any media is prepared, so this logs the player's unknown-duration value, not
        // the video length.
        Log.d("debug","总长:"+player.getDuration());
    player.addListener(new ExoPlayer.EventListener() {
        /** 播放状态改变
         * @param playWhenReady player.setPlayWhenReady(playWhenReady) 或 player.setPlayWhenReady(true)的值
         * @param playbackState 装态码(1. idle 播放器停止;
                             2. buffering 加载更多数据到本地缓存;
                             3. ready 播放器准备播放;
                             4. ended 播放完毕。)
         * */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d("debug", "playWhenReady--->" + playWhenReady + "playbackState--->" + playbackState);
            // State 4 is ended; the guide pager takes the place of this fragment.
            if(playbackState == 4 ){
                ((WelcomeActivity)getActivity()).setReplaceFragment(new ViewPagerFragment());
            }
            // State 3 is ready, so the loading spinner is hidden.
            if(playbackState == 3 ){
                progressBar.setVisibility(View.GONE);
            }
        }

        /** isLoading 是否正在加载
         * 可以作为显示加载动画的一个时机*/
        @Override
        public void onLoadingChanged(boolean isLoading) {
            if(isLoading == true){
                progressBar.setVisibility(View.VISIBLE);
            }else {
                progressBar.setVisibility(View.GONE);
            }
        }
    });

    }

    private void initializePlayer1() {
        // Remote stream; with no network the player never reaches ready and the spinner stays
        // shown.
        Uri uri = Uri.parse("https://cloud.video.taobao.com/play/u/674426232/p/2/e/6/t/3/223245902186.mp4#tb_videoid=12627052");
        MediaSource mediaSource = buildMediaSource(uri);
        // Resets position and state, so the seekTo done earlier is overridden and playback starts
        // from the beginning.
        player.prepare(mediaSource, true, false);
    }

    /**
     * 适应内容(视频)类型的构造MediaSource。
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(
                new DefaultHttpDataSourceFactory("exoplayer-codelab")).
                createMediaSource(uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the decoder and network resources; player is null afterwards, so calling it again
        // does nothing.
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            // Position, window and play flag are kept so a later initializePlayer could resume.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }
}
