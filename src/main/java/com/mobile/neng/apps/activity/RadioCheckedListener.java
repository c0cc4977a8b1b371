package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.RadioButton;

final class RadioCheckedListener implements View.OnClickListener {
		  private final RadioButton button;
		  private final int actionId;
		  private ChoiceHolder owner;

		  RadioCheckedListener (ChoiceHolder choiceHolder, RadioButton radio, int actionId) {
		    this.owner = choiceHolder;
			  this.button = radio;
		    this.actionId = actionId;
		  }

		  /**
		   * Acts only if the button is checked after the click. actionId becomes both the
		   * selected index and the checked item.
		   */
		  public void onClick (View view) {
		    if (button.isChecked()) {
		      owner.host.selectedIndex = actionId;
		      owner.host.setItemChecked(actionId, button.isChecked());
		    }
		  }
		}
