/*
 * Lets the user pick the page-switch animation for the workspace and for the app list. Each effect
 * is identified by an agent class name. The position of a name in the class-name array matches the
 * position of its label in the more_button_effect_setting_items string array, so one index links
 * the stored setting, the dialog row and the shown label. Both buttons share one lazily built
 * single-choice dialog. The isMainMenu flag set by the click decides which setting the chosen row
 * is written to, and after each change, and on resume, both labels are reread from Setting.
 */
package com.nearme.launcher.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.launcher.R;
import com.nearme.launcher.dialog.SingleChoiceDialog;
import com.oppo.launcher.effect.agent.CubeBoxEffectAgent;
import com.oppo.launcher.effect.agent.LouverEffectAgent;
import com.oppo.launcher.effect.agent.NormalEffectAgent;
import com.oppo.launcher.effect.agent.RandomEffectAgent;
import com.oppo.launcher.effect.agent.RotationEffectAgent;
import com.oppo.launcher.effect.agent.SlantEffectAgent;
import com.oppo.launcher.effect.agent.StackEffectAgent;
import com.oppo.launcher.settings.Setting;
import com.oppo.statistics.NearMeStatistics;

import java.util.HashMap;

public class SettingEffectActivity extends Activity {
	/**
	 * Order matters here: index i must match item i of the effect name string array and of the
	 * dialog list, and index 0 is the fallback for unknown or out-of-range values.
	 */
	private static final String[] gEffectAgentClassNames = {
		NormalEffectAgent.class.getName(),
		SlantEffectAgent.class.getName(),
		LouverEffectAgent.class.getName(),
		CubeBoxEffectAgent.class.getName(),
		RotationEffectAgent.class.getName(),
		StackEffectAgent.class.getName(),
		RandomEffectAgent.class.getName()
	};
	private static String[] effectName;
	/**
	 * Statistics event codes indexed by the selected dialog position, so picking the third row
	 * (position 2) reports 100123.
	 */
	private static final int[] code={100121, 100122, 100123, 100124, 100125, 100126, 100127, 100128, 100129};
    Button btn;
    TextView mainEffectName, applistEffectName;
    /**
     * True while the app list (main menu) effect is being edited, false for the workspace effect;
     * set by the button click before the dialog opens and read when a row is picked.
     */
    boolean isMainMenu;
    HashMap<String , String> map;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_setting);
        initView();
        initData();
    }
    
    private void initView(){
        btn = (Button)findViewById(R.id.btn_main_effect);
        btn.setOnClickListener(listener);
        // The same field is reused for the second button, so after initView it refers only to the
        // app list button.
        btn = (Button)findViewById(R.id.btn_app_list_effect);
        btn.setOnClickListener(listener);
        mainEffectName = (TextView)findViewById(R.id.main_effect_name);
        applistEffectName = (TextView)findViewById(R.id.applist_effect_name);
    }
    
    private void initData(){
        map = new HashMap<String, String>();
        // Pairs each class name with the label at the same index; the loop walks the class-name
        // array, so the string array needs at least seven entries.
        effectName = getResources().getStringArray(R.array.more_button_effect_setting_items);
        for (int i = 0; i < gEffectAgentClassNames.length; i++) {
            map.put(gEffectAgentClassNames[i], effectName[i]);
        }
        String className = Setting.getMainMenuEffectClassName();
        // The labels cross over: applistEffectName shows the main menu setting and mainEffectName
        // shows the workspace setting.
        applistEffectName.setText(map.get(className));
        className = Setting.getWorkSpaceEffectClassName();
        mainEffectName.setText(map.get(className));
    }
    
    
    private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_main_effect:
				NearMeStatistics.onUserAction(SettingEffectActivity.this,StatisticsEvent.LAUNCHER_SETTINGS_SCREEN_SWITCH_EFFECT);
				// The workspace button edits the workspace effect, so the flag is cleared before
				// the shared dialog opens.
				isMainMenu = false;
				showAnimSelectionDialog();
				break;
			case R.id.btn_app_list_effect:
				NearMeStatistics.onUserAction(SettingEffectActivity.this,StatisticsEvent.LAUNCHER_SETTINGS_APPLIST_SWITCH_EFFECT);
				isMainMenu = true;
				showAnimSelectionDialog();
				break;

			default:
				break;
			}
		}
	}; 
    

    @Override
    protected void onResume() {
    	super.onResume();
    	// Refreshes both labels in case the settings changed while the activity was paused; this
    	// repeats the end of initData.
    	String className = Setting.getMainMenuEffectClassName();
        applistEffectName.setText(map.get(className));
        className = Setting.getWorkSpaceEffectClassName();
        mainEffectName.setText(map.get(className));
    }

	
	// //////////////////////////特效选择菜单///////////////////////////////////////////
	private SingleChoiceDialog mAnimSelectionDialog;
	
	private SingleChoiceDialog createAnimSelectionDialog() {
		final SingleChoiceDialog dialog = new SingleChoiceDialog(SettingEffectActivity.this);
		dialog.show();

		dialog.setTitle(R.string.launcher_dock_bar_anim_icon_dialog_title);
		dialog.setStringArray(R.array.more_button_effect_setting_items);
		dialog.setListItemClickListener(mAnimDialogListener);
		
		return dialog;
	}
	
	private void showAnimSelectionDialog() {
		// Built once and reused for both buttons; only the title and the checked row change on
		// each opening.
		if (mAnimSelectionDialog == null) {
			mAnimSelectionDialog = createAnimSelectionDialog();
			
		}
		if(!isMainMenu) {
			mAnimSelectionDialog.setTitle(R.string.launcher_dock_bar_anim_icon_dialog_title);
		}else {
			mAnimSelectionDialog.setTitle(R.string.drawer_transition_effect);
		}
		updateEffectListViewCheckedPosition();
		mAnimSelectionDialog.show();
	}
	
	private void updateEffectListViewCheckedPosition() {
		String className;
		if(isMainMenu) {
			className = Setting.getMainMenuEffectClassName();
		}else {
			className = Setting.getWorkSpaceEffectClassName();
		}
		int pos = getEffectAgentPosition(className);
		// A missing or unrecognised stored class name checks the first row (index 0) instead.
		if(pos < 0) 
			pos = 0;
		
		if(mAnimSelectionDialog != null) {
			mAnimSelectionDialog.setCheckedItemPosition(pos);
		}
	}

	private final SingleChoiceDialog.OnListItemClickListener mAnimDialogListener = new SingleChoiceDialog.OnListItemClickListener() {
		@Override
		public void onListItemClick(SingleChoiceDialog dialog, int position) {
			// The dialog position is used directly as an index into the class-name array, which
			// works because the dialog lists the same string array in the same order.
			setSelectedEffectAgent(position);
		}
	};
	
	private int getEffectAgentPosition(String className) {
		if(className == null) 
			return -1;
		final String[] classNames = gEffectAgentClassNames;
		for (int i = 0; i < classNames.length; i++) {
			if(className.equals(classNames[i])) {
				return i;
			}
		}
		return -1;
	}
	private String getSelectedEffectAgentClassName(int pos) {
		// Clamps an out-of-range position to 0, so for example position 9 yields the first class
		// name.
		if(pos < 0 || pos >= gEffectAgentClassNames.length) 
			pos = 0;
		
		return gEffectAgentClassNames[pos];
	}
	
	private void setSelectedEffectAgent(int pos) {
		final String className = getSelectedEffectAgentClassName(pos);
		String name;
		// Records the statistics event for the picked row before the setting is stored.
		NearMeStatistics.onUserAction(SettingEffectActivity.this,code[pos]);
		if(isMainMenu) {
			// Stores the class name and then calls the matching update method with this activity
			// as context; the branch follows the isMainMenu flag set by the button.
			Setting.setMainMenuEffectClassName(className);
			Setting.updateSettingMainMenuEffectAgent(this);
		}else {
			Setting.setWorkspaceEffectClassName(className);
			Setting.updateSettingWorkspaceEffectAgent(this);
		}
		// Both labels are refreshed, not only the edited one, by reading the stored values back
		// from Setting.
		name = Setting.getMainMenuEffectClassName();
        applistEffectName.setText(map.get(name));
        name = Setting.getWorkSpaceEffectClassName();
        mainEffectName.setText(map.get(name));
	}

    
}
