/*
 * Plays one sound at a time through a single lazily created MediaPlayer. Each public start that
 * takes a source stops and resets the player, sets a raw resource, Uri or file path as its source
 * and prepares it asynchronously. The prepared listener then begins playback, so sound starts only
 * after preparation finishes. Errors are printed rather than thrown.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;

import java.io.IOException;

/**
 * @ClassName UtilVoice
 * @Description 语音播放模块
 *
 */
public final class UtilVoice {

	private MediaPlayer player;
	private static UtilVoice INSTANCE;

	private UtilVoice(){
		init();
	}

	private void init() {
		player=null;
		player=new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(new OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				start();
			}
		});
	}

	public void start(Context context,int voiceID,boolean rewrite){
		start(context, null, voiceID, null, rewrite);
	}
	
	public void start(Context context,Uri uri,boolean rewrite){
		start(context, uri, 0, null, rewrite);
	}
	
	public void start(String path,boolean rewrite){
		start(null, null, 0, path, rewrite);
	}
	
	/**
	 * Source priority: with a context, a Uri wins over a resource ID, and an ID of 0 sets nothing;
	 * the path is used only when the context is null.
	 */
	private void start(Context context,Uri uri,int voiceID,String path,boolean rewrite){
		try {
			stop();
			player.reset();
			if(context!=null){
				if(uri!=null)
					player.setDataSource(context, uri);
				else if(voiceID!=0){
					AssetFileDescriptor afd = context.getResources().openRawResourceFd(voiceID);  
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				}
			}else if(path!=null)
				player.setDataSource(path);
			player.prepareAsync();	
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void pause(){
		try {
			player.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void reset(){
		try {
			player.reset();
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void start(){
		try {
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void stop(){
		try {
			player.stop();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed stop replaces the player with a fresh one, so later calls act on a usable
			// instance.
			init();
		}
	}
	
	public static UtilVoice getInstance(){
		if(INSTANCE==null)
			INSTANCE = new UtilVoice();
		return INSTANCE;
	}
}
