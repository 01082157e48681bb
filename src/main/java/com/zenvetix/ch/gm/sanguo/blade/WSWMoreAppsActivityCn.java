package com.zenvetix.ch.gm.sanguo.blade;

import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

/**
 * Supplies the resource ids and settings the more-apps screen reads. Every id returned here must
 * exist in the resource class it is taken from.
 */
public class WSWMoreAppsActivityCn extends WSWMoreAppsActivity{
	@Override
	protected String getLanguage(){
		//中文
		return GameConfig.moreLanguage;
	}
	@Override
	protected int getListivewLayout(){
		//界面 Layout
		return org.andengine.R.layout.listview;
	}
	@Override
	protected int getListviewId(){
		//Listview Id
		return org.andengine.R.id.game_listview;
	}
	@Override
	protected int getListivewItemLayout(){
		//Listview子Layout
		return org.andengine.R.layout.listviewitem;
	}
	@Override
	protected int getItemDownloadId(){
		//Item Layout中的下载按钮ID
		return org.andengine.R.id.btnDown;
	}
	@Override
	protected int getItemMoreId(){
		//Item Layout中的更多按钮ID
		return org.andengine.R.id.btnMore;
	}
	@Override
	protected int getItemNameId(){
		//Item Layout中的 游戏名字 ID
		return org.andengine.R.id.tvName;
	}
	@Override
	protected int getItemRemardId(){
		//Item Layout中的 游戏 描述，多语言 
		return org.andengine.R.id.tvRemark;
	}
	@Override
	protected int getItemIconId(){
		//Item Layout中的 游戏 图标ID
		return org.andengine.R.id.imgIco;
	}
	@Override
	public int getBlade(){
		//游戏 图片资源
		return org.andengine.R.drawable.blade;
	}
	@Override
	public int getBarstory(){
		//游戏 图片资源
		return org.andengine.R.drawable.barstory;
	}
	
	@Override
	public int getEnemyAtTheGates(){
		//游戏 图片资源
		return org.andengine.R.drawable.enemyatthegates;
	}
	@Override
	public int getChibiWar2(){
		//游戏 图片资源
		return org.andengine.R.drawable.chibiwar2;
	}
	@Override
	public String getDownloadServerUrl(){
		//游戏 下载服务器 http://ip:8080/artork/+name
		return "http://downloads.example:8080/games";
	}
	@Override
	public int getDownloadDialogLayout(){
	//下载 Layout
	return org.andengine.R.layout.downloaddialog;
	}
	@Override
	public int getProgressId(){
	//下载 ProgressBar Id
	return org.andengine.R.id.progress;
	}
	@Override
	public int getTextviewId(){
		//下载 Textview Id
		return org.andengine.R.id.tv;
	}
	
	@Override
	public String getFailedTips(){
		//下载失败 提示：
		return getString(org.andengine.R.string.downfailed);
	}
	@Override
	public int getArcherMaster() {
		return org.andengine.R.drawable.archermaster;
	}
	@Override
	public int getRidingHero() {
		return org.andengine.R.drawable.ridinghero;
	}
}
