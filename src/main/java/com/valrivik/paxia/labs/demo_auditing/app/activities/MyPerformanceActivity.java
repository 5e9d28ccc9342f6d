/*
 * Shows the user's sales performance for the current month: a summary of check-in and check-out
 * times, visit and volume figures, and an expandable list of sell-out stores grouped by retailer
 * name. onCreate fills the summary and builds the list once through FillList, which reads the
 * Facade_* SQLite lookups. Group clicks resize the list to fit its content through
 * setListViewHeight. The header buttons open a popup menu whose items each show a confirm dialog
 * before going to settings, sign-in, sync or surveys. onStart sends the user back to RouteActivity
 * whenever the stored journey is not dated today.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.MyPerformanceAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Retailer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStores;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MyPerformanceActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
	private List<Retailer> listRetailers;
	private List<SellOutStores> listSellOutStores;
	
	/**
	 * Monthly totals row; it stays null on the first day of the month, when FillList skips the
	 * query, and then the summary views keep their layout text.
	 */
	private SellOutStores currentTotal;
	private ExpandableListView elvStore;

	private MyPerformanceAdapter adapter;

	/**
	 * Retailer name to that retailer's stores, in the order Facade_Retailer.GetAll returns
	 * retailers; two retailers with the same name share one key, and the later list replaces the
	 * earlier one.
	 */
	private LinkedHashMap<String, List<SellOutStores>> selloutHashMap = new LinkedHashMap<String, List<SellOutStores>>();
	/**
	 * Snapshot of the map's keys in insertion order, handed to the adapter together with the map.
	 */
	private List<String> sellOutHashMapKeys;
	/**
	 * Created once in onCreate and reused by every showMessage call.
	 */
	Dialog myDialog;
	private ProgressDialog progress;
	/**
	 * Stored under the sign-in preference when the user confirms logout.
	 */
	private int signout = 0;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent().setClass(this, RouteActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_performance);
		myDialog = new Dialog(this);
		Intent intent = getIntent();
		TextView tv = (TextView) findViewById(R.id.performanceTitle);
		elvStore = (ExpandableListView) findViewById(R.id.list);

		try {

			toolBars tb = new toolBars(this);

			((TextView) this.findViewById(R.id.performanceTitle))
					.setText(R.string.performance_route_title);
			// Any exception from loading is printed, and the activity stays open with whatever
			// views were already filled.
			FillList(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// elvStore is looked up before FillList runs, so it is set even if FillList stops early.
		elvStore.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// The listener runs before the list toggles the group, so setListViewHeight treats
				// the clicked group as about to flip its state; returning false keeps the list's
				// own expand and collapse behaviour.
				setListViewHeight(parent, groupPosition);
				return false;
			}
		});
	}
	public void clickHandler(View v) {
		try {
			// Collapsing the list to zero height before handling any button keeps it from holding
			// its last computed size while the popup or the next screen is shown; the popup gives
			// the height back when it closes.
			ViewGroup.LayoutParams params = elvStore.getLayoutParams();
			// Kept final so the dismiss listener below can restore this exact height.
			final int listHeight = params.height;
			params.height = 0;
			elvStore.setLayoutParams(params);
			switch (v.getId()) {
				case R.id.btnAware:
					onBackPressed();
					break;
				case R.id.sellOut_Logout:
					// The popup is anchored to the tapped button, and this activity receives the
					// chosen item in onMenuItemClick.
					PopupMenu popup = new PopupMenu(MyPerformanceActivity.this, v);
					popup.setOnMenuItemClickListener(MyPerformanceActivity.this);
					popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
						@Override
						public void onDismiss(PopupMenu menu) {
							ViewGroup.LayoutParams restored = elvStore.getLayoutParams();
							restored.height = listHeight;
							elvStore.setLayoutParams(restored);
						}
					});
					popup.inflate(R.menu.menu_performance);
					popup.show();
					break;
				default:
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Obtenemos valores del usuario logueado
		int user = (new SharedPreferencesConfig(MyPerformanceActivity.this))
				.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
		final Costumuser costumuser = Facade_Costumuser.GetUser(this, user);
		final menuItem menuItemInfo = new menuItem();
		switch (item.getItemId()) {
		case R.id.action_settings:
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder mensaje = MessageCreator.MakeConfirm(MyPerformanceActivity.this,
							getString(R.string.menu_settings),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									Intent intent = new Intent().setClass( MyPerformanceActivity.this, SettingsActivity.class);
									startActivity(intent);
								}
							}, null, false);
					final AlertDialog alert = mensaje.create();
					alert.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					alert.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialogInterface) {
							Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
							btnPositive.setTextColor(Color.WHITE);

							Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
							btnNegative.setTextColor(Color.WHITE);
						}
					});
					alert.show();
				}
			});
			break;
		case R.id.action_log_out:
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder mensaje = MessageCreator.MakeConfirm(MyPerformanceActivity.this,
							getString(R.string.confirm_logout),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									SharedPreferencesConfig sharedPrefs = new SharedPreferencesConfig(MyPerformanceActivity.this);
									// Writes signout (0) into the sign-in preference before
									// opening SignInActivity, and closes this screen.
									sharedPrefs.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
									startActivity(new Intent().setClass(MyPerformanceActivity.this, SignInActivity.class));
									finish();
								}
							}, null, false);
					final AlertDialog alert = mensaje.create();
					alert.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					alert.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialogInterface) {
							Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
							btnPositive.setTextColor(Color.WHITE);

							Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
							btnNegative.setTextColor(Color.WHITE);
						}
					});
					alert.show();
				}
			});
			break;

		case R.id.action_sync:
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder mensaje = MessageCreator.MakeConfirm(MyPerformanceActivity.this,
							getString(R.string.confirm_goto_sync),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									Intent intent = new Intent().setClass( MyPerformanceActivity.this, SynchronizationActivity.class);
									startActivity(intent);
									// Unlike settings and surveys, the sync action also finishes
									// this activity.
									finish();
								}
							}, null, false);
					final AlertDialog alert = mensaje.create();
					alert.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					alert.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialogInterface) {
							Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
							btnPositive.setTextColor(Color.WHITE);

							Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
							btnNegative.setTextColor(Color.WHITE);
						}
					});
					alert.show();
				}
			});
			break;

		case R.id.action_survey:
			// The survey menu's permission for this user decides below whether the survey screen
			// may open.
			Permits permits = Facade_Permits.getbyModuleAndUser(this, user,"MenuPrincipal/Encuestas");
			menuItemInfo.setCatalog(permits.getModule());
			menuItemInfo.setFree(permits.isFree());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// && binds tighter than ||, so this passes when both the menu and the user are
					// free, or when the user is not "Free" at all; for example, a "Free" user with
					// a non-free menu fails and gets showMessage instead.
					if (menuItemInfo.isFree() && costumuser.getAuditingFree().equals("Free") || !costumuser.getAuditingFree().equals("Free")) { // Menu gratuito y user gratuito, o user no gratuito
						AlertDialog.Builder mensaje = MessageCreator.MakeConfirm(MyPerformanceActivity.this,
								getString(R.string.menu_survey),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
										Intent intent = new Intent().setClass(MyPerformanceActivity.this, MenuUserSurveyActivity.class);
										// Extra 1 tells MenuUserSurveyActivity that it was opened
										// from this screen.
										intent.putExtra("routePerf", 1);
										startActivity(intent);
									}
								}, null, false);
						final AlertDialog alert = mensaje.create();
						alert.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						alert.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialogInterface) {
								Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
								btnPositive.setTextColor(Color.WHITE);

								Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
								btnNegative.setTextColor(Color.WHITE);
							}
						});
						alert.show();
					} else  // Menu no gratuito y user Gratuito...
						showMessage();
				}
			});
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Manejador de ayuda
	 */
	public void clickHandler_help(View view) {
		try {
			switch (view.getId()) {

				case R.id.btnHelp:
					Intent intent1 = new Intent().setClass(this,
							TrainingActivity.class);
					startActivity(intent1);
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LogManager.MakeError(this, R.string.error_help, ex, false);
		}
	}

	/**
	 * Sums the measured heights of every group header, plus the children of each group that will
	 * be expanded after this click, and sets the result as the list's height.
	 */
	private void setListViewHeight(ExpandableListView listView,int group) {

		ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
		int totalHeight = 0;
		// Rows are measured at the list's exact width with unspecified height, so each row reports
		// its natural height; a null convertView makes the adapter build a fresh view for each
		// measurement.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.EXACTLY);
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			View groupItem = listAdapter.getGroupView(i, false, null, listView);
			groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

			totalHeight += groupItem.getMeasuredHeight();

			// True for groups already expanded other than the clicked one, and for the clicked
			// group if it is collapsed now, since its state flips after this call.
			if (((listView.isGroupExpanded(i)) && (i != group))|| ((!listView.isGroupExpanded(i)) && (i == group))) {
				for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
					View listItem = listAdapter.getChildView(i, j, false, null,listView);
					listItem.measure(desiredWidth,View.MeasureSpec.UNSPECIFIED);

					totalHeight += listItem.getMeasuredHeight();

				}
			}
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of groups; for example, 3 headers of 50, the clicked
		// collapsed group with 2 children of 40, and dividers of 2 give 150 + 80 + 4 = 234.
		int height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getGroupCount()-1));
		// With no groups the sum is zero or negative, so any height under 10 falls back to 200.
		if (height < 10)
			height = 200;
		params.height = height;
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/*
	 * Metodo para llenar la informacion de resumen de venta del mes y la lista por retailer
	 * */
	private void FillList(boolean flag) throws Exception {

		try {

			// Calendar.MONTH counts from zero, so one is added to get the month numbered 1 to 12.
			int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
			boolean firstDay = isFirstDayofMonth();
			if (!firstDay){
				currentTotal = Facade_SellOutStores.GetSellOutTotals(this,
						month);
				listSellOutStores = Facade_SellOutStores
						.GetSellOutStoresCurrentMonth(this, month);
			}
			TextView tvCheckIn = (TextView) findViewById(R.id.tvCheckIn);
			TextView tvCheckOut = (TextView) findViewById(R.id.tvCheckOut);
			TextView tvEfectVisit = (TextView) findViewById(R.id.tvefectvisit);
			TextView tvMinVisit = (TextView) findViewById(R.id.tvminvisit);
			TextView tvObjPz = (TextView) findViewById(R.id.tvobjpz);

			TextView tvVentaPz = (TextView) findViewById(R.id.tvventapz);

			TextView tvProyeccionCierre = (TextView) findViewById(R.id.tvproyeccierre);
			TextView tvAssistance = (TextView) findViewById(R.id.tvAssistance);
			TextView tvTransferTime = (TextView) findViewById(R.id.tvTransferTime);
			TextView tvCMvsObjetivePz = (TextView) findViewById(R.id.getCMvsOBJETIVEpz);
			TextView tvPromDay = (TextView) findViewById(R.id.txtPromDay);

			if (currentTotal != null) {

				// Groups thousands with the default locale's separators and keeps at most one
				// decimal, so 1234567.89 shows as 1,234,567.9 and 12.0 shows as 12.
				DecimalFormat format = new DecimalFormat("###,###,###.#");
				// An "anyType" placeholder or a value containing a space shows as 00:00; otherwise
				// the first five characters are kept, so 08:15:30 becomes 08:15. A value shorter
				// than five characters throws and ends in the catch below.
				if(currentTotal.getStartJourney().contains("anyType")) {
					tvCheckIn.setText("00:00");
				} else if (currentTotal.getStartJourney().contains(" ")) {
					tvCheckIn.setText("00:00");
				}
				else
					tvCheckIn.setText(currentTotal.getStartJourney().substring(0, 5));

				// The check-out field is gated on the end journey value; a placeholder or a value
				// with a space is shown as 00:00.
				if(currentTotal.getEndJourney().contains("anyType")) {
					tvCheckOut.setText("00:00");
				} else if (currentTotal.getEndJourney().contains(" ")) {
					tvCheckOut.setText("00:00");
				}
				else
					tvCheckOut.setText(currentTotal.getEndJourney().substring(0, 5));

				// Effectiveness, assistance and objective comparison get a percent suffix; minutes
				// and transfer time are shown as they are.
				tvEfectVisit.setText(String.valueOf(currentTotal.getVisitEffectiveness())+"%");
				tvMinVisit.setText(String.valueOf(currentTotal.getVisitMinutes()));
				tvObjPz.setText(Html.fromHtml(format.format(currentTotal.getObjvol())));
				tvVentaPz.setText(Html.fromHtml(format.format(currentTotal.getPiecesSold())));
				tvProyeccionCierre.setText(Html.fromHtml(format.format(currentTotal.getClosingProjection())));
				tvPromDay.setText(Html.fromHtml(format.format(currentTotal.getAverday())));
				tvAssistance.setText(String.valueOf(currentTotal.getAssistance())+" %");
				tvTransferTime.setText(String.valueOf(currentTotal.getPromTransfer()));
				tvCMvsObjetivePz.setText(String.valueOf(currentTotal.getCMvsOBJETIVEpz())+" %");
			}

			// The per-retailer store lists are built even on the first day of the month, when the
			// totals are skipped.
			listRetailers = Facade_Retailer.GetAll(this);
			for (Retailer retailer : listRetailers) {
				List<SellOutStores> list = Facade_SellOutStores.GetRetailerID(this, retailer.getId());
				// Retailers with no stores are left out, so the list shows no empty groups.
				if (list.size()>0)
					selloutHashMap.put(retailer.getName(), list);
			}

			// Looks the list up again so the adapter is set on the view from the current layout.
			elvStore = (ExpandableListView) findViewById(R.id.list);

			// setting list adapter
			sellOutHashMapKeys = new ArrayList<String>(selloutHashMap.keySet());
			adapter = new MyPerformanceAdapter(this, selloutHashMap,sellOutHashMapKeys);
			elvStore.setAdapter(adapter);
			if (progress != null)
				progress.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
			LogManager.MakeError(this, R.string.error_show, ex, true);
		}

	}

	/**
	 * True only when today's day of month is 1 in the device's default calendar.
	 */
	public boolean isFirstDayofMonth(){
		Calendar cl = Calendar.getInstance();
		if (cl==null)
			return false;
		if (cl.get(Calendar.DAY_OF_MONTH)==1) {
			return true;
		}
		return false;
	}

	public void showMessage() {
		// Sets the free-user notice layout on each call, and the OK button closes it.
		try {
			myDialog.setContentView(R.layout.layout_message_free);
			Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					myDialog.dismiss();
				}
			});
			myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			myDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
		// if the current journey has an old date, go back to route
		java.util.Date currentDate = new Date();
		try {
			SharedPreferencesConfig sharedPrefs = new SharedPreferencesConfig(
					MyPerformanceActivity.this);
			// Both dates are formatted without the time, so only the calendar day decides; the
			// journey id comes from preferences.
			String journeydate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(MyPerformanceActivity.this, sharedPrefs
					.getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());
			String current = Tools.ParserFormatter_DateToStringNotHour(currentDate);
			// On a mismatch the user goes back to RouteActivity and this screen finishes; if the
			// lookup or parsing fails, the error is only printed and the user stays here.
			if (!journeydate.equals(current)) {
				Intent intent = new Intent().setClass(MyPerformanceActivity.this,
						RouteActivity.class);
				startActivity(intent);
				finish();

			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
