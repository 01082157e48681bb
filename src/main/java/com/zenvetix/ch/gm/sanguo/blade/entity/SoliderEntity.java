/*
 * Drives one pooled soldier or People figure in the slicing game. It builds the figure's sprites,
 * slides it in from a start point, keeps it on screen for a stay time, slides it back out, and
 * reacts to knife cuts. initSolider places the entity and starts a MoveModifier whose end starts a
 * Timer; onManagedUpdate watches that timer and, once the stay time passes with life left, moves
 * the figure back, after which SoliderBackListen charges a life and returns it to the pool.
 * RemoveLiftValue applies cut damage and runs playHit for a survivor or playDied for a kill, and
 * playDied's animation chain ends in cleanInfo, which also returns the entity to the pool.
 * ContainLineType and GetLines give the geometry a knife trace is tested against, and the nested
 * shader class holds a radial blur program.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirectionPosition;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumRangeContainLine;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.SendSoliderRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SoliderEntityPoolRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameMainScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.util.modifier.IModifier;

/**
 * The super call places the entity at (1000,1000) until initSolider moves it. The entity is reused
 * through the pools in soliderRule, so per-life fields are reset in initSolider rather than in the
 * constructor.
 */
public class SoliderEntity extends Entity{

	/*士兵本身的Sprite*/
	private Sprite soliderSprite;
	
	/*百姓死亡时的血迹*/
	private AnimatedSprite diedBloodAnimatedSprite;
	
	/*死亡时显示的效果*/
	private Sprite diedTop,diedCenter,diedBottom;
	/**
	 * Animated counterparts of the three static marks, one per cut direction; playDied hides the
	 * static mark for the cut and plays the matching animation once.
	 */
	private AnimatedSprite diedTop2AnimatedSprite,diedCenter2AnimatedSprite,diedBottom2AnimatedSprite;
	/**
	 * Final death animation, started only when one of the three directional animations finishes;
	 * its end hides it and calls cleanInfo.
	 */
	private AnimatedSprite died3AnimatedSprite;
	
	
	//每个士兵的血量
	public int liftValue;
		
	//标记当前士兵是否已经被回收了
	public boolean isRecycle;
	
	//士兵的位置信息
	public PositionInfo positionInfo;
	
	//当前士兵的类型
	public EnumSolider enumSoldier;
	
	public int soliderID;
	
	//士兵出现后停留的时间
	private float remainTime;
	
	//移动初始化所需要的时间
	private float moveTime;

	//计算停留时间
	private Timer timer = null;
	
	//刀锋的移动方向
	private EnumKnifeDirection xMove = EnumKnifeDirection.Stop;
	/**
	 * xMove and yMove start as Stop and are set by the first accepted cut; RemoveLiftValue ignores
	 * later cuts until InitKnifeDirection puts both back to Stop.
	 */
	private EnumKnifeDirection yMove = EnumKnifeDirection.Stop;

	//是否已经完全出现
	private boolean isShowEnd;
	
	/**
	 * Knife captured from GameConfig in initSolider. Its value() is the damage each accepted cut
	 * subtracts, so switching knives later does not change the damage to a soldier already out.
	 */
	private EnumKnife enumKnife;
	
	/**
	 * Owning scene. RemoveLiftValue and SoliderBackListen cast it to IBladeScenBase, so it has to
	 * implement that interface; ClassicModeScene and GameMainScene also get extra bookkeeping.
	 */
	private SceneBase pScene;
	
	/**
	 * Holds the per-type pools. cleanInfo and SoliderBackListen look up the pool by enumSoldier
	 * and recycle this entity into it, so an initSolider call must set this field before either of
	 * them runs.
	 */
	private SoliderEntityPoolRule soliderRule;
	
	/**
	 * Builds the child sprites once for the life of the pooled entity, using texture names formed
	 * from the soldier type, such as the type's name followed by DiedTop. Only People gets the
	 * blood animation, so diedBloodAnimatedSprite stays null for the other types and each use of
	 * it checks for that.
	 */
	public SoliderEntity(SceneBase mSceneBase,EnumSolider mEnumSolider) {
		super(1000, 1000);
		this.enumSoldier = mEnumSolider;
		this.pScene = mSceneBase;
		
		TextureRegion mainSpriter = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, mEnumSolider.toString());
		this.soliderSprite = new Sprite(0, 0, mainSpriter, WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		// Attached first, so the death marks and animations added after it draw on top of the
		// figure.
		this.attachChild(this.soliderSprite);
	
		if(mEnumSolider == EnumSolider.People){
			this.diedBloodAnimatedSprite = new AnimatedSprite(0, -9, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "PeopleBlood"), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
			this.attachChild(this.diedBloodAnimatedSprite);
		}
		
		this.diedTop = new Sprite(14, 77, WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "GrassTop"), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		this.diedCenter = new Sprite(14, 77, WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "GrassCenter"), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		this.diedBottom = new Sprite(14, 77, WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "GrassBottom"), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
	
		this.attachChild(this.diedTop);
		this.attachChild(this.diedCenter);
		this.attachChild(this.diedBottom);
		
		// The tiled regions are deep-copied, so this soldier's death animations run on its own
		// copy of each region instead of one shared by every soldier of the type.
		this.diedTop2AnimatedSprite = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, mEnumSolider.toString()+"DiedTop").deepCopy(), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		this.diedCenter2AnimatedSprite = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, mEnumSolider.toString()+"DiedTransverse").deepCopy(), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		this.diedBottom2AnimatedSprite = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, mEnumSolider.toString()+"DiedBottom").deepCopy(), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());

		this.attachChild(this.diedTop2AnimatedSprite);
		this.attachChild(this.diedCenter2AnimatedSprite);
		this.attachChild(this.diedBottom2AnimatedSprite);
		
		this.died3AnimatedSprite = new AnimatedSprite(9,75, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, "Died3").deepCopy(), WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		this.attachChild(this.died3AnimatedSprite);
		
		// The scene must have an entity registered as layerSolider; the soldier is drawn inside
		// that layer.
		mSceneBase.getEntityManager().getEntity("layerSolider").getEntity().attachChild(this);
		
		// Leaves the new entity showing only its main sprite; it still sits at (1000,1000) and
		// does not move until initSolider runs.
		hideAll();
	}
	
	/**
	 * Resets the visuals to the alive state: the main sprite is made visible, and the death marks,
	 * death animations and blood sprite (when present) are hidden. It runs at init and again when
	 * the stay time ends, just before the figure moves back.
	 */
	private void hideAll(){
		soliderSprite.setVisible(true);
		
		diedTop.setVisible(false);
		diedCenter.setVisible(false);
		diedBottom.setVisible(false);
		diedTop2AnimatedSprite.setVisible(false);
		diedCenter2AnimatedSprite.setVisible(false);
		diedBottom2AnimatedSprite.setVisible(false);
		died3AnimatedSprite.setVisible(false);
		
		if(diedBloodAnimatedSprite != null){
		    diedBloodAnimatedSprite.setVisible(false);
		}
	}
	
	/**
	 * Plays a short shake-and-flash on the inner sprite through five chained 0.1 s delays, 0.5 s
	 * in all. The steps are: tilt 2 degrees; shrink to 0.8 with alpha 0 and a yellow tint; restore
	 * with a -2 degree tilt; then level it twice. The modifiers live on soliderSprite, not on this
	 * entity, so calling clearEntityModifiers on the entity does not cut the flash short.
	 */
	public void playHit(){
		// The steps are declared last-step-first because each listener registers the step after
		// it, and that step must already exist as a local.
		DelayModifier mDelayModifier5 = new DelayModifier(0.1f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				soliderSprite.setRotation(0);
				
				// Once the figure has arrived, a cut restarts its stay count. If the stay had
				// already run out, onManagedUpdate nulled the timer when it started the move back,
				// and RemoveLiftValue cleared that move. A new timer is then created here, so the
				// figure waits a full remainTime again from wherever it stopped.
				if(isShowEnd){
					if(timer == null){
						timer = TimeManager.createTimer();
					}
					timer.reset();
				}
			}
			
		});
		
		DelayModifier mDelayModifier4 = new DelayModifier(0.1f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				soliderSprite.setRotation(0);
				
				soliderSprite.registerEntityModifier(mDelayModifier5);
			}
			
		});
		
		DelayModifier mDelayModifier3 = new DelayModifier(0.1f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				soliderSprite.setAlpha(1);
				soliderSprite.setColor(1, 1, 1);
				
				soliderSprite.setScale(1);
				soliderSprite.setRotation(-2);
				
				soliderSprite.registerEntityModifier(mDelayModifier4);
			}
			
		});
		
		DelayModifier  mDelayModifier2 = new DelayModifier(0.1f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				soliderSprite.setRotation(0);
				
				soliderSprite.setScale(0.8f);
				// Alpha 0 blanks the sprite for this 0.1 s step, and together with the tint and
				// scale this makes the flash.
				soliderSprite.setAlpha(0.000f);
				soliderSprite.setColor(1,1,0.6f);
				
					
				soliderSprite.registerEntityModifier(mDelayModifier3);
			}
			
		});
		
		DelayModifier  mDelayModifier1 = new DelayModifier(0.1f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				soliderSprite.setRotation(2);
				
				soliderSprite.registerEntityModifier(mDelayModifier2);
			}
			
		});
		
		soliderSprite.registerEntityModifier(mDelayModifier1);
	}
	
	
	/**
	 * Runs the death sequence for the given cut direction. First the sprite is blanked (alpha 0,
	 * scale 0.8, tint), the static mark for the direction is shown and People's blood starts.
	 * After 0.1 s the sprite is hidden and the mark's animation plays, then died3AnimatedSprite
	 * plays, and its end calls cleanInfo. For an effect other than Top, Transverse or Bottom, no
	 * mark animation starts, so this chain does not reach cleanInfo.
	 */
	public void playDied(final EnumKnifeDirectionEffect mEnumKnifeDirectionEffect){
		// End listener for died3AnimatedSprite, shared by all three directions; this is where the
		// entity leaves play.
		AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				died3AnimatedSprite.setVisible(false);
				if(diedBloodAnimatedSprite != null){
					diedBloodAnimatedSprite.setVisible(false);
				}
				
				cleanInfo();
			}
		};

		DelayModifier mDelayModifier = new DelayModifier(0.1f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Restores the sprite's scale, alpha and colour before hiding it, so it is already
				// in its normal state when hideAll shows it again on reuse.
				soliderSprite.setScale(1);
				soliderSprite.setAlpha(1);
				soliderSprite.setColor(1,1,1);
				soliderSprite.setVisible(false);
				
				// Swap the static mark shown below for its animated version, so the direction here
				// must match the one used by the switch below.
				switch (mEnumKnifeDirectionEffect) {
				case Top:{
					diedTop.setVisible(false);
					diedTop2AnimatedSprite.setVisible(true);
					
					// Plays at 100 ms per frame, once; onAnimationFinished then chains the final
					// death animation.
					diedTop2AnimatedSprite.animate(100,false,new AnimatedSprite.IAnimationListener(){
						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
							diedTop2AnimatedSprite.stopAnimation();
							diedTop2AnimatedSprite.setVisible(false);
							
							died3AnimatedSprite.setVisible(true);
							died3AnimatedSprite.animate(100,false,mIAnimationListener);
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}
						
					});
				}break;
				case Transverse:{
					diedCenter.setVisible(false);
					diedCenter2AnimatedSprite.setVisible(true);
					
					diedCenter2AnimatedSprite.animate(100,false,new AnimatedSprite.IAnimationListener(){

						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
							diedCenter2AnimatedSprite.stopAnimation();
							diedCenter2AnimatedSprite.setVisible(false);
							
							died3AnimatedSprite.setVisible(true);
							died3AnimatedSprite.animate(100,false,mIAnimationListener);
						}
						
					});
				}break;
				case Bottom:{
					diedBottom.setVisible(false);
					diedBottom2AnimatedSprite.setVisible(true);

					diedBottom2AnimatedSprite.animate(100,false,new AnimatedSprite.IAnimationListener(){

						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
							diedBottom2AnimatedSprite.stopAnimation();
							diedBottom2AnimatedSprite.setVisible(false);

							died3AnimatedSprite.setVisible(true);
							died3AnimatedSprite.animate(100,false,mIAnimationListener);
						}
						
					});
				}break;
				default:
					break;
				}
			}
			
		});
		
		// These steps run now, before the delay declared above fires; that delay is only
		// registered below.
		soliderSprite.setVisible(true);
		
		soliderSprite.setScale(0.8f);
		soliderSprite.setAlpha(0.000f);
		soliderSprite.setColor(1,1,0.6f);
		
		switch (mEnumKnifeDirectionEffect) {
		case Top:
			diedTop.setVisible(true);
			break;
		case Transverse:
			diedCenter.setVisible(true);
			break;
		case Bottom:
			diedBottom.setVisible(true);
			break;
		default:
			break;
		}

		soliderSprite.registerEntityModifier(mDelayModifier);
		
		if(diedBloodAnimatedSprite != null){
			diedBloodAnimatedSprite.setVisible(true);
			// Blood plays once at 100 ms per frame alongside the cut sequence and is hidden when
			// died3 finishes.
			diedBloodAnimatedSprite.animate(100,false);
		}
	}
	
	/**
	 * Prepares a pooled entity for a new life and starts it moving in at once. It resets the flags
	 * and timer, registers the position with SendSoliderRule, takes life from the type, applies a
	 * floor to the stay time and resets the cut directions. The move-in lasts 1 s, except that a
	 * Top soldier's duration is scaled as shown below.
	 */
	public void initSolider(int soliderID,SoliderEntityPoolRule soliderRule,PositionInfo positionInfo,float remainTime){
		hideAll();
		// setIgnoreUpdate(false) undoes the freeze applied when the entity was last recycled, so
		// onManagedUpdate runs again.
		this.setIgnoreUpdate(false);
		this.setVisible(true);
		
		this.isRecycle = false;
		this.soliderID = soliderID;
		
		this.enumKnife = GameConfig.currentEnumKnife;
		this.isShowEnd = false; 
		// No stay timer exists until toShowListen creates one on arrival, so onManagedUpdate does
		// nothing while the soldier moves in.
		this.timer = null;
		this.moveTime = 1;
		
		this.soliderRule = soliderRule; 
		
		this.setPosition(positionInfo.leftTopX, positionInfo.leftTopY);
		this.positionInfo = positionInfo;
		
		/*向派兵规则中登记*/
		SendSoliderRule.Instance.SendSoliderSuccess(positionInfo,enumSoldier);
		
		this.liftValue = enumSoldier.lieftValue();
		
		// The stay time has a floor of 0.5 s: 0.3 becomes 0.5, while 2 stays 2.
		this.remainTime = 0.5 > remainTime ? 0.5f : remainTime;
	
		// The trance rotation pivots around the top-centre of the figure.
		this.setRotationCenter(positionInfo.soliderWidth / 2f, 0);
		this.setRotation(positionInfo.trance);
		
		this.InitKnifeDirection();
		
		if(positionInfo.direct != EnumDirection.Top){
			// Slides from the start point to the end point; toShowListen fires on arrival and
			// starts the stay timer.
			this.registerEntityModifier(new MoveModifier(moveTime , positionInfo.startPointX , positionInfo.endPointX ,positionInfo.startPointY ,positionInfo.endPointY ,toShowListen));
		}else{
			// moveSolider1 is the full start-to-end distance, and moveSolider2 is the same
			// distance with soliderHeight taken off the Y span. Example: start (0,0), end (0,100)
			// and soliderHeight 50 give 100 and 50, so moveTime becomes 1*100/50 = 2 s.
			float moveSolider1 = (float) Math.sqrt(Math.pow(positionInfo.endPointY - positionInfo.startPointY , 2) + Math.pow(positionInfo.endPointX - positionInfo.startPointX , 2));
			
			float moveSolider2 = (float) Math.sqrt(Math.pow(positionInfo.endPointY - positionInfo.startPointY - positionInfo.soliderHeight , 2) + Math.pow(positionInfo.endPointX - positionInfo.startPointX , 2));

			/*针对顶部的士兵，按距离比例调整移动时间*/
			moveTime = moveTime*moveSolider1/moveSolider2;
			
			this.registerEntityModifier(new MoveModifier(moveTime , positionInfo.startPointX , positionInfo.endPointX ,positionInfo.startPointY ,positionInfo.endPointY ,toShowListen));
		}
	}
	
	/**
	 * Alternate setup with a 0.5 s move and the stay time taken as given, with no 0.5 s floor.
	 * Unlike the other overload, it clears modifiers first but does not register with
	 * SendSoliderRule, does not call InitKnifeDirection and does not start moving. The caller
	 * starts the move with StartMove.
	 */
	public void initSolider(SoliderEntityPoolRule soliderRule,PositionInfo positionInfo,float remainTime,int soliderID){
		this.setVisible(true);
		this.setIgnoreUpdate(false);
		
		hideAll();
		
		this.isRecycle = false;
		
		this.enumKnife = GameConfig.currentEnumKnife;
		
		this.clearEntityModifiers();
		this.soliderID = soliderID;
		
		this.isShowEnd = false; 
		this.timer = null;
		this.moveTime = 0.5f;
		
		this.soliderRule = soliderRule; 

		this.setPosition(positionInfo.leftTopX, positionInfo.leftTopY);
		this.positionInfo = positionInfo;

		this.liftValue = enumSoldier.lieftValue();
		this.remainTime = remainTime;
		
		this.setRotationCenter(positionInfo.soliderWidth / 2f, 0);
		this.setRotation(positionInfo.trance);
	}
	
	/**
	 * Starts the move-in with the moveTime and positionInfo set by initSolider, so it has to
	 * follow an initSolider call.
	 */
	public void StartMove(){
		this.registerEntityModifier(new MoveModifier(moveTime , positionInfo.startPointX , positionInfo.endPointX ,positionInfo.startPointY ,positionInfo.endPointY ,toShowListen));
	}
	
	/**
	 * Marks the soldier as fully shown and starts the stay timer. From then on, onManagedUpdate
	 * compares the timer with remainTime, and cuts reset it.
	 */
	IEntityModifier.IEntityModifierListener toShowListen = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			isShowEnd = true;
			timer = TimeManager.createTimer();
		}
	};
	
	/**
	 * Shader program for a radial blur, created lazily as a single instance. Its uniform locations
	 * are stored in static fields that link fills.
	 */
	public  static class RadialBlurShaderProgram extends ShaderProgram {
		private static RadialBlurShaderProgram INSTANCE;

		/**
		 * Passes the texture coordinates through and transforms the position by the
		 * model-view-projection matrix uploaded in bind.
		 */
		public static final String VERTEXSHADER =
				"uniform mat4 u_modelViewProjectionMatrix;\n" +
				"attribute vec4 a_position;\n" +
				"attribute vec2 a_textureCoordinates;\n" +
				"varying vec2 v_textureCoordinates;\n" +

				"void main() {\n" +
				"\tv_textureCoordinates = a_textureCoordinates;\n" +
				"\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
				"}";
		
		/*径向模糊：沿指向中心的方向多次采样纹理并混合结果，共采样11次*/
		
		public static final String FRAGMENTSHADER =
				"precision lowp float;\n" +
				"uniform sampler2D u_texture_0;\n" +
				"varying mediump vec2 v_textureCoordinates;\n" +
		
		//模糊中心点
				"uniform vec2 u_radialblur_center;\n" +
				
				"const float sampleShare = (1.0 / 11.0);\n" +
				"const float sampleDist = 1.0;\n" +
				"const float sampleStrength = 1.25;\n" +
		
				"void main() {\n" +
				"\tvec4 color = texture2D(u_texture_0, v_textureCoordinates);\n" +
				
				"\tvec2 direction = u_radialblur_center - v_textureCoordinates;\n" +
				
				"\tfloat distance = sqrt(direction.x * direction.x + direction.y * direction.y);\n" +
				"\tdirection = direction / distance;\n" +
			
				"\tvec4 sum = color * sampleShare;\n" +
	
				"\tvec2 directionSampleDist = direction * sampleDist;\n" +
				
				"\tsum += texture2D(u_texture_0, v_textureCoordinates - 0.08 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates - 0.05 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates - 0.03 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates - 0.02 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates - 0.01 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates + 0.01 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates + 0.02 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates + 0.03 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates + 0.05 * directionSampleDist) * sampleShare;\n" +
				"\tsum += texture2D(u_texture_0, v_textureCoordinates + 0.08 * directionSampleDist) * sampleShare;\n" +
				
				"\tfloat t = sqrt(distance) * sampleStrength;\n" +
				"\tt = clamp(t, 0.0, 1.0);\n" +
				
				"\tgl_FragColor = mix(color, sum, t);\n" +
				"}";
		
		/**
		 * Names the uniform the fragment shader measures distance from. The blur weight is
		 * clamp(sqrt(distance) * 1.25, 0, 1): at distance 0.25 it is 0.5 * 1.25 = 0.625, so the
		 * pixel is 62.5% blurred, and from 0.64 outward it is fully blurred. The samples are
		 * weighted 1/11 each and spread from -0.08 to +0.08 along the direction to the centre.
		 */
		private static final String UNIFORM_RADIALBLUR_CENTER = "u_radialblur_center";
		/**
		 * Each location starts at -1 and is set by link; bind reads the matrix and texture
		 * locations, so link must run before bind.
		 */
		public static int sUniformModelViewPositionMatrixLocation = -1;
		public static int sUniformTexture0Location = -1;
		public static int sUniformRadialBlurCenterLocation = -1;
		
		/**
		 * Creates the program on the first call and returns that same instance afterwards.
		 */
		public static RadialBlurShaderProgram getInstance() {
			if(INSTANCE == null) {
				INSTANCE = new RadialBlurShaderProgram();
			}
			return INSTANCE;
		}

		private RadialBlurShaderProgram() {
			super(VERTEXSHADER, FRAGMENTSHADER);
		}
		
		@Override
		protected void link(final GLState pGLState) throws ShaderProgramLinkException {
			// Attribute locations must be bound before super.link, because GL applies these
			// bindings at link time; 0 and 3 are the slots this program expects position and
			// texture coordinates in.
			GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
			GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

			super.link(pGLState);

			// Uniform lookups need a linked program, so they come after super.link.
			RadialBlurShaderProgram.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
			RadialBlurShaderProgram.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
			
			RadialBlurShaderProgram.sUniformRadialBlurCenterLocation = this.getUniformLocation(RadialBlurShaderProgram.UNIFORM_RADIALBLUR_CENTER);
		}
		
		@Override
		public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			// Turns off vertex attribute array 1, which this vertex shader does not declare,
			// before the base bind; unbind turns it back on so that later programs find it
			// enabled.
			GLES20.glDisableVertexAttribArray(1);

			super.bind(pGLState, pVertexBufferObjectAttributes);

			// Each time the program is bound, this uploads the current model-view-projection
			// matrix and points the sampler at texture unit 0.
			GLES20.glUniformMatrix4fv(RadialBlurShaderProgram.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
			GLES20.glUniform1i(RadialBlurShaderProgram.sUniformTexture0Location, 0);

		}

		@Override
		public void unbind(final GLState pGLState) throws ShaderProgramException {
			GLES20.glEnableVertexAttribArray(1);
			super.unbind(pGLState);
		}
	}
	
	/**
	 * After the normal update, ends the stay once the timer reaches remainTime while the soldier
	 * still has life. The timer is destroyed, the visuals are reset and the figure moves from its
	 * current spot back to the start point over moveTime, with SoliderBackListen running at the
	 * end. Example: with remainTime 0.5 and moveTime 1, it turns back 0.5 s after arriving and is
	 * gone 1 s later. A soldier with liftValue 0 or below is not sent back here.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(timer != null){
			if(timer.getTimeSecond() >= this.remainTime && this.liftValue > 0){
				TimeManager.destroyTimer(timer);
				timer = null;
				
				this.hideAll();
				
				this.registerEntityModifier(new MoveModifier(moveTime , this.getX(), this.positionInfo.startPointX , this.getY() ,this.positionInfo.startPointY ,SoliderBackListen));
			}
		}
	}

	/**
	 * A soldier that escaped costs a life unless it is People. Like cleanInfo, this path returns
	 * the entity to the pool; it also takes it off the endless scene's list, which only drops
	 * killed soldiers.
	 */
	IEntityModifier.IEntityModifierListener SoliderBackListen = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			TimeManager.destroyTimer(timer);
			timer = null;

			// Only non-People figures cost a life when they get away; this is the same RemoveLife
			// call a People kill makes in RemoveLiftValue.
			if(enumSoldier != EnumSolider.People){
			   ((IBladeScenBase)pScene).RemoveLife();
			}
			
			if(pScene instanceof ClassicModeScene){
			   ((ClassicModeScene)pScene).RemoveSolider();
			}
			
			// The pool and list changes are posted to the engine's update-thread queue instead of
			// running inside this modifier callback. They mirror cleanInfo, except for the
			// ClassicModeScene call, which has already run above.
			WSWAndEngineLayoutActivity.getInstance().runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					SoliderEntity.this.clearEntityModifiers();
					
					SoliderEntity.this.setVisible(false);
					
					SoliderEntity.this.setIgnoreUpdate(true);
					if (!isRecycle) {
						isRecycle = true;

					}
					
					SendSoliderRule.Instance.RemoveSoliderSuccess(SoliderEntity.this.positionInfo,SoliderEntity.this.enumSoldier);
					
					if(pScene instanceof GameMainScene){
						((GameMainScene)pScene).lstSoldier.remove(SoliderEntity.this);
					}
					// Recycling comes last, so by the time the pool can hand the entity out again
					// it is already hidden, frozen and deregistered.
					soliderRule.soliderPools.get(enumSoldier).recyclePoolItem(SoliderEntity.this);
				}
			});
 

		}
	};

	/*判断刀痕与士兵碰撞范围的关系*/
	public EnumRangeContainLine ContainLineType(KnifeCollision nifeInfo) {
		// Classifies the knife segment against an axis-aligned box in the soldier's local frame.
		// It returns Out when both endpoints lie left of L or above T, or when both lie right of R
		// or below B. Otherwise it returns In when both endpoints are within R and B, and
		// Collision in any other case. ClassicModeScene uses its own offsets through
		// ClassicModeContainLineType.
		EnumRangeContainLine returnValue;
		
		if (pScene instanceof ClassicModeScene) {
			returnValue = ClassicModeContainLineType(nifeInfo);
		}else{
			float addConsDistanceX = 0;
			float addConsDistanceY = 0;
			
			// Top and Bottom shift the standard box by offsets in CenterRange units; Bottom's
			// Middle position keeps a Y offset of 0.
			if (this.positionInfo.direct == EnumDirection.Top) {
				addConsDistanceX = -GameConfig.CenterRangeWidth * 2;
				switch (positionInfo.dirPosition) {
				case First:
					addConsDistanceY = -GameConfig.CenterRangeHeight / 4;
					break;
				case Middle:
					addConsDistanceY = GameConfig.CenterRangeHeight / 2;
					break;
				case Last:
					addConsDistanceY = GameConfig.CenterRangeHeight * 0.75f;
					break;
				default:
					break;
				}
			} else if (this.positionInfo.direct == EnumDirection.Bottom) {
				addConsDistanceX = -GameConfig.CenterRangeWidth / 8;
				switch (positionInfo.dirPosition) {
				case First:
					addConsDistanceY = -GameConfig.CenterRangeHeight / 2;
					break;
				case Last:
					addConsDistanceY = GameConfig.CenterRangeHeight / 2;
					break;
				default:
					break;
				}
			}
			
			// The box is centred on the figure's size, sized by the collision constants and then
			// shifted; Left and Right overwrite all four of these edges below.
			float L = this.positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth/2 + addConsDistanceX;//左边
			float T = this.positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight/2 + addConsDistanceY;//顶部
			float R = this.positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth/2 + addConsDistanceX;//右边
			float B = this.positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight/2 + addConsDistanceY;//底部
			
			// Left and Right swap the axes: soliderHeight and CollisionHeight span X, soliderWidth
			// and CollisionWidth span Y, and the half size is negated on X for Left and on Y for
			// Right. Left's Last position moves the box up 2 CenterRangeHeight instead of 1.5.
			if (this.positionInfo.direct == EnumDirection.Left) {
				addConsDistanceX = GameConfig.CenterRangeWidth * 2;
				addConsDistanceY = -GameConfig.CenterRangeHeight * 1.5f;
				if (positionInfo.dirPosition == EnumDirectionPosition.Last) {
					addConsDistanceY = -GameConfig.CenterRangeHeight * 2;
				}
				
				L = -positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight/2 + addConsDistanceX;
				R = -positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight/2 + addConsDistanceX;
				T = positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth/2 + addConsDistanceY;
				B = positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth/2 + addConsDistanceY;

			} else if (this.positionInfo.direct == EnumDirection.Right) {
				// Right's Last position uses 1.5 CenterRangeHeight instead of 2.
				addConsDistanceX = GameConfig.CenterRangeWidth;
				addConsDistanceY = GameConfig.CenterRangeHeight * 2;
				if (positionInfo.dirPosition == EnumDirectionPosition.Last) {
					addConsDistanceY = GameConfig.CenterRangeHeight * 1.5f;
				}
				
				L = positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight/2 + addConsDistanceX;
				R = positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight/2 + addConsDistanceX;
				T = -positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth/2 + addConsDistanceY;
				B = -positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth/2 + addConsDistanceY;
			}
			
			// Example with L=T=10 and R=B=50: (0,20) to (5,30) is Out, since both X values are
			// below 10; (20,20) to (30,30) is In; (20,20) to (60,30) is Collision, since 60 passes
			// R. The In test compares only against R and B, because the Out tests before it have
			// already handled segments lying wholly left or above.
			if ((nifeInfo.startPointX < L
					|| nifeInfo.startPointY < T)
					&& (nifeInfo.endPointX < L
					|| nifeInfo.endPointY < T)) {
				returnValue = EnumRangeContainLine.Out;
			}else if ((nifeInfo.startPointX > R
					|| nifeInfo.startPointY > B)
					&& (nifeInfo.endPointX > R
					|| nifeInfo.endPointY > B)) {
				returnValue = EnumRangeContainLine.Out;
			} else if (nifeInfo.startPointX <= R
					&& nifeInfo.startPointY <= B
					&& nifeInfo.endPointX <= R
					&& nifeInfo.endPointY <= B) {
				returnValue = EnumRangeContainLine.In;
			} else {
				returnValue = EnumRangeContainLine.Collision;
			}
		}
		
		return returnValue;
	}
	
	/*经典模式时的碰撞检测*/
	public EnumRangeContainLine ClassicModeContainLineType(KnifeCollision nifeInfo) {
		// Same three-way classification as ContainLineType, but with offsets keyed by
		// classicModeDirection instead of direct and dirPosition. Top and Bottom shift the
		// standard box, and the six side directions replace it with the swapped-axis box.
		EnumRangeContainLine enumReturn;
		
		float addConsDistanceX = 0;
		float addConsDistanceY = 0;
		
		switch (positionInfo.classicModeDirection) {
		case Top:
			addConsDistanceX = -GameConfig.CenterRangeWidth * 2;
			addConsDistanceY = -GameConfig.CenterRangeHeight;
			break;
		case Bottom:
			addConsDistanceX = -GameConfig.CenterRangeWidth / 8;
			break;
		default:
			break;
		}
		
		float L = this.positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth/2 + addConsDistanceX;//左边
		float T = this.positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight/2 + addConsDistanceY;//顶部
		float R = this.positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth/2 + addConsDistanceX;//右边
		float B = this.positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight/2 + addConsDistanceY;//底部
		
		switch (positionInfo.classicModeDirection) {
		case TopLeft:
			addConsDistanceX = GameConfig.CenterRangeWidth * 2;
			addConsDistanceY = -GameConfig.CenterRangeHeight * 1.5f;
				
			L = -positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight / 2 + addConsDistanceX;
			T = positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth / 2 + addConsDistanceY;
			R = -positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight / 2 + addConsDistanceX;
			B = positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth / 2 + addConsDistanceY;
			
			break;
		case Left:
			addConsDistanceX = GameConfig.CenterRangeWidth * 2;
			addConsDistanceY = -GameConfig.CenterRangeHeight * 1.5f;
				
			L = -positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight / 2 + addConsDistanceX;
			T = positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth / 2 + addConsDistanceY;
			R = -positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight / 2 + addConsDistanceX;
			B = positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth / 2 + addConsDistanceY;
			break;
		case BottomLeft:
			addConsDistanceX = GameConfig.CenterRangeWidth * 2;
			addConsDistanceY = -GameConfig.CenterRangeHeight * 1.5f;
			// The second assignment is the one that takes effect, so BottomLeft sits 2
			// CenterRangeHeight up, against 1.5 for Left and TopLeft.
			addConsDistanceY = -GameConfig.CenterRangeHeight * 2;
				
			L = -positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight/2 + addConsDistanceX;
			T = positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth/2 + addConsDistanceY;
			R = -positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight/2 + addConsDistanceX;
			B = positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth/2 + addConsDistanceY;
			break;
		case BottomRight:
			addConsDistanceX = GameConfig.CenterRangeWidth;
			addConsDistanceY = GameConfig.CenterRangeHeight * 2;
			// Here the 1.5 value is the one used, while Right and TopRight use 2. Right also
			// shifts X by -4 CenterRangeWidth, where TopRight and BottomRight use +1.
			addConsDistanceY = GameConfig.CenterRangeHeight * 1.5f;
				
			L = positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight / 2 + addConsDistanceX;
			T = -positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth / 2 + addConsDistanceY;
			R = positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight / 2 + addConsDistanceX;
			B = -positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth / 2 + addConsDistanceY;
			break;
		case Right:
			addConsDistanceX = -GameConfig.CenterRangeWidth * 4;
			addConsDistanceY = GameConfig.CenterRangeHeight * 2;
				
			L = positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight / 2 + addConsDistanceX;
			T = -positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth / 2 + addConsDistanceY;
			R = positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight / 2 + addConsDistanceX;
			B = -positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth / 2 + addConsDistanceY;
			break;
		case TopRight:
			addConsDistanceX = GameConfig.CenterRangeWidth;
			addConsDistanceY = GameConfig.CenterRangeHeight * 2;
				
			L = positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight / 2 + addConsDistanceX;
			T = -positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth / 2 + addConsDistanceY;
			R = positionInfo.soliderHeight / 2f + GameConfig.CollisionHeight / 2 + addConsDistanceX;
			B = -positionInfo.soliderWidth / 2f + GameConfig.CollisionWidth / 2 + addConsDistanceY;
			break;
		default:
			break;
		}
		
		if ((nifeInfo.startPointX < L
				|| nifeInfo.startPointY < T)
				&& (nifeInfo.endPointX < L
				|| nifeInfo.endPointY < T)) {
			enumReturn = EnumRangeContainLine.Out;
		}else if ((nifeInfo.startPointX > R
				|| nifeInfo.startPointY > B)
				&& (nifeInfo.endPointX > R
				|| nifeInfo.endPointY > B)) {
			enumReturn = EnumRangeContainLine.Out;
		} else if (nifeInfo.startPointX <= R
				&& nifeInfo.startPointY <= B
				&& nifeInfo.endPointX <= R
				&& nifeInfo.endPointY <= B) {
			enumReturn = EnumRangeContainLine.In;
			
		} else {
			enumReturn = EnumRangeContainLine.Collision;
		}
		
		return enumReturn;
	}
	
	
	/*获取碰撞矩形的四条边*/
	public ArrayList<KnifeCollision> GetLines() {
		// Returns the four edges of the unshifted collision box in clockwise order (top, right,
		// bottom, left), each starting where the previous one ends; the last argument is true for
		// the two vertical edges. No direction offsets are applied here.
		ArrayList<KnifeCollision> lst = new ArrayList<KnifeCollision>();
		float L = this.positionInfo.soliderWidth / 2f - GameConfig.CollisionWidth / 2;//左边
		float T = this.positionInfo.soliderHeight / 2f - GameConfig.CollisionHeight / 2;//顶部
		final float R = L + GameConfig.CollisionWidth;//右边
		final float B = T + GameConfig.CollisionHeight;//底部
		
		lst.add(new KnifeCollision(L, T, R, T,false));
		lst.add(new KnifeCollision(R, T, R, B,true));
		lst.add(new KnifeCollision(R, B, L, B,false));
		lst.add(new KnifeCollision(L, B, L, T,true));

		return lst;
	}
	
	//重置刀锋方向
	public void InitKnifeDirection() {
		// Reopens RemoveLiftValue to the next cut; initSolider with a soliderID first calls it.
		this.xMove = EnumKnifeDirection.Stop;
		this.yMove = EnumKnifeDirection.Stop;
	}
	
	/**
	 * Takes a killed soldier out of play and is reached from the end of playDied's animation
	 * chain. It stops the timer and modifiers, hides the entity, stops its updates, returns it to
	 * the type's pool, marks it recycled and deregisters its position; in ClassicModeScene it also
	 * calls the scene's RemoveSolider.
	 */
	public void cleanInfo(){
		TimeManager.destroyTimer(timer);
		timer = null;
		
		// Clearing modifiers stops any move still attached to the entity, so SoliderBackListen
		// cannot also fire for it.
		clearEntityModifiers();
		
		setVisible(false);
		// Ignoring updates stops onManagedUpdate, so the stay check no longer runs while the
		// entity sits in the pool.
		setIgnoreUpdate(true);
		
		soliderRule.soliderPools.get(enumSoldier).recyclePoolItem(this);
		
		if (!isRecycle) {
			isRecycle = true;
		}
	
		SendSoliderRule.Instance.RemoveSoliderSuccess(this.positionInfo,this.enumSoldier);
		
		if(pScene instanceof ClassicModeScene){
			((ClassicModeScene)pScene).RemoveSolider();
		}
	}
	
	/**
	 * Applies one knife cut. A cut counts only while the soldier has life and both stored
	 * directions are Stop; the cut's directions are then stored, which blocks later cuts until
	 * InitKnifeDirection runs, although a cut passed with both directions Stop leaves the guard
	 * open. Example: life 2 and a knife value of 1 leave 1 after the first cut, which plays a hit
	 * sound and playHit; after a reset, a second cut brings life to 0 and runs the death branch.
	 */
	public void RemoveLiftValue(EnumKnifeDirection knifexMove,EnumKnifeDirection knifeyMove,final EnumKnifeDirectionEffect knifeDirectionEffect) {
		IBladeScenBase mainScene = (IBladeScenBase)pScene;
		
		if (this.liftValue > 0 && this.xMove == this.yMove && this.yMove == EnumKnifeDirection.Stop) {
			this.xMove = knifexMove;
			this.yMove = knifeyMove;
			
			// Damage comes from enumKnife, which is fixed at init, while the hit sound below reads
			// GameConfig.currentEnumKnife directly.
			this.liftValue -= this.enumKnife.value();
			if (this.liftValue <= 0) {
				mainScene.setPlayKnifeSound(false);
				
				// A soldier cut on its way back stops there, so it is not also counted as escaped.
				if(isShowEnd){
					this.clearEntityModifiers();
				}
				
				// Killing a non-People soldier adds its type's score to the scene, shows the total
				// on both the score text and its shadow, and triggers combos; killing People costs
				// a life and scores nothing.
				if(this.enumSoldier != EnumSolider.People){
					int score = mainScene.getScore() + this.enumSoldier.Score();
					mainScene.setScore(score);
				
					Text text = (Text) pScene.getEntityManager().getEntity("scoreTxt");
					text.setText(score + "");
					
					Text scoreShadowTxt = (Text) pScene.getEntityManager().getEntity("scoreShadowTxt");
					scoreShadowTxt.setText(score + "");
					
					mainScene.ShowCombos(this.enumSoldier.Score());
				}else{
					mainScene.RemoveLife();
				}

				// Starts the death sequence, which ends in cleanInfo returning the entity to the
				// pool.
				playDied(knifeDirectionEffect);
				
				SoundManager.play("Death");
				if(GameConfig.isVibrate){
                    VibratorManager.vibrate();
                }
			} else {
				// Ice and Fire knives play a sound named Hit followed by the knife name; every
				// other knife plays Hit.
				switch (GameConfig.currentEnumKnife) {
				case KnifeIce:
				case KnifeFire:
					SoundManager.play("Hit" + GameConfig.currentEnumKnife.toString());
					break;
				default:
					SoundManager.play("Hit");
				}

				// A surviving soldier that has arrived stops any move, including one back to the
				// start, and restarts its stay count. If the timer is already null because the
				// move back had begun, playHit's last step creates a new one.
				if(isShowEnd){
					this.clearEntityModifiers();
					if(timer != null){
						timer.reset();
					}
				}
				
				playHit();
			}
		}
	}
}
