/*
 * Shows a title-less upsell screen with three buttons. Close finishes it, upgrade opens the market
 * page for FULL_VERSION_PACKAGE, and web opens a website, each through an ACTION_VIEW intent.
 */
package zenrevan.flyheartss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class UpsellActivity extends Activity {

	Context context;

	ButtonCloseListener closeListener;
	ButtonUpgradeListener upgradeListener;
	ButtonWebListener webListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is chosen once at creation from the current orientation; both layouts must
		// contain all three button ids, since each lookup is cast and used without a null check.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.upsell_landscape);
		} else {
			setContentView(R.layout.upsell);
		}

		Button closeButton = (Button) findViewById(R.id.button_close);
		closeListener = new ButtonCloseListener();
		closeButton.setOnClickListener(closeListener);

		Button upgradeButton = (Button) findViewById(R.id.button_upgrade);
		upgradeListener = new ButtonUpgradeListener();
		upgradeButton.setOnClickListener(upgradeListener);
		
		Button webButton = (Button) findViewById(R.id.button_web);
		webListener = new ButtonWebListener();
		webButton.setOnClickListener(webListener);

		context = getBaseContext();
	}
	
	private class ButtonWebListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wallpaper-studio.example"));
			startActivity(intent);
		}
	}
	
	private class ButtonUpgradeListener implements View.OnClickListener {
		public void onClick(View v) {
			// The details query takes the package name of the full version as its id parameter.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + VersionDefinition.FULL_VERSION_PACKAGE));
			startActivity(intent);
		}
	}

	private class ButtonCloseListener implements View.OnClickListener {
		public void onClick(View v) {
			finish();
		}
	}
}
