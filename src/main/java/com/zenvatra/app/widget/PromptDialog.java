/*
 * A Dialog whose Builder gathers title, message, icon and one button with its listener. create()
 * inflates dialog_prompt_layout into a new PromptDialog styled with prompt_dialog and fills the
 * views from those fields. It also wires the close image button to dismissDialog. Only the dialog
 * from the latest create() is kept, so dismissDialog depends on create having run.
 */
package com.zenvatra.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.app.R;

public class PromptDialog extends Dialog{
	
	
	public PromptDialog(Context context) {
		super(context);
	}

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PromptDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each setter returns the same Builder, so calls chain before create().
     */
    public static class Builder {
		private Context context;
		private String title,buttonText,message;
		/**
		 * create hides the icon only when this is -1; the field starts at 0 when setPromptIcon is
		 * never called.
		 */
		private int iconId;
		private View contentView ;
		private OnClickListener buttonClickListener;
		
		/**
		 * Assigned in create() and replaced by each later create() call.
		 */
		private PromptDialog dialog;
		
		
		
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setPromptIcon(int iconId) {
			this.iconId = iconId;
			return this;
		}
		
		
		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			// Resource overloads resolve text through the builder's context at the time of the
			// call, not in create().
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set a custom content view for the Dialog.
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 * @return
		 */
		public Builder setButton(int positiveButtonText,
				final OnClickListener listener) {
			this.buttonText = (String) context.getText(positiveButtonText);
			this.buttonClickListener = listener;
			return this;
		}

		public Builder setButton(String text,
				final OnClickListener listener) {
			this.buttonText = text;
			this.buttonClickListener = listener;
			return this;
		}

		/**
		 * Dismisses the dialog made by the most recent create(); before any create() the field is
		 * still null.
		 */
		public void dismissDialog() {
			dialog.dismiss();
		}
		/**
		 * Create the custom dialog
		 */
		public PromptDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new PromptDialog(context,R.style.prompt_dialog);
			View layout = inflater.inflate(R.layout.dialog_prompt_layout, null);
			
			((TextView) layout.findViewById(R.id.txt_prompt_title)).setText(title);
			// Any value other than -1, including 0, is passed to setImageResource.
			if(iconId!=-1)
				((ImageView) layout.findViewById(R.id.icon_prompt_result)).setImageResource(iconId);
			else
				((ImageView) layout.findViewById(R.id.icon_prompt_result)).setVisibility(View.GONE);
			
			((ImageButton) layout.findViewById(R.id.ib_dismiss_dialog))
            .setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismissDialog();
                }
            });
			// With no button text, the button keeps the layout's own text and gets no listener.
			if(buttonText!=null)
			{
				((Button) layout.findViewById(R.id.btn_prompt_result)).setText(buttonText);
				// Text without a listener hides the button entirely.
				if(buttonClickListener!=null)
					((Button) layout.findViewById(R.id.btn_prompt_result)).setOnClickListener(new View.OnClickListener() {
			            public void onClick(View v) {
			            	// The listener gets the dialog and BUTTON_POSITIVE; the click itself
			            	// does not dismiss the dialog.
			            	buttonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			            }
			        });
				else
					((Button) layout.findViewById(R.id.btn_prompt_result)).setVisibility(View.GONE);
			}	
			// A null message leaves the layout's default message text in place.
			if(message!=null)
				((TextView) layout.findViewById(R.id.message_prompt_result)).setText(message);
			// Touching outside the dialog cancels it, as well as the close button.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
