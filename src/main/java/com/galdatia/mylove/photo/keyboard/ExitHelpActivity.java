/*
 * Shows an exit screen listing apps read from an XML feed, with a yes button that closes the
 * screen and a no button that restarts the main keyboard screen. onCreate starts DownloadXML only
 * when a network is connected. Its background step parses the feed into the nodelist field. Its
 * main-thread step turns each item element into a helptodevloper in the static arr_help, then
 * calls Setdata to bind HelpAdapter to the list. Without a network the download never starts and
 * the list stays unbound, and tapping a row opens that row's store link, with a web-address
 * fallback.
 */
package com.galdatia.mylove.photo.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ExitHelpActivity extends Activity {

	NodeList nodelist;
	/**
	 * Public and static, so it outlives this instance; onPostExecute replaces it with a fresh list
	 * before filling it, and that list is the one the adapter shows.
	 */
	public static ArrayList<helptodevloper> arr_help;
	HelpAdapter adapter;
	ListView list;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adview_layout_exit);

		arr_help = new ArrayList<helptodevloper>();

		if (Global.isNetworkConnected(ExitHelpActivity.this)) {

			new DownloadXML().execute(Global.HelptodeveloperURL);

		}

		Button btnno = (Button) findViewById(R.id.btnno);
		Button btnyes = (Button) findViewById(R.id.btnyes);

		btnyes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		btnno.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ExitHelp = new Intent(getApplicationContext(),
						My_Photo_Keyboard.class);
				// NEW_TASK with CLEAR_TASK drops the activities of the current task, so the main
				// screen starts in a fresh task instead of on top of this one.
				ExitHelp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(ExitHelp);
				finish();
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=true;

		// Only the first back event finishes the screen and returns false; held-key repeats
		// (repeat count above zero) and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			result = false;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Returns the text of the first sTag descendant, for example <name>Foo</name> gives "Foo",
	 * while a missing tag or an empty <name/>, which has no first child, gives "".
	 */
	private static String getNode(String sTag, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(sTag);
		Node nValue = nlList.getLength() == 0 ? null : nlList.item(0).getFirstChild();
		return nValue == null ? "" : nValue.getNodeValue();
	}

	/**
	 * Must run on the main thread after arr_help is filled; the adapter keeps a reference to that
	 * list, so assigning a new list to arr_help later does not change what is shown.
	 */
	private void Setdata() {

		list = (ListView) findViewById(R.id.list);
		adapter = new HelpAdapter(arr_help, this);
		list.setAdapter(adapter);
	}

	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... urls) {
			try {

				// Only the first URL passed to execute is read.
				URL url = new URL(urls[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				try (InputStream in = url.openStream()) {
					Document doc = db.parse(new InputSource(in));
					// normalize merges adjacent text nodes, so a tag's text sits in the single
					// first-child node that getNode reads.
					doc.getDocumentElement().normalize();
					// AsyncTask runs onPostExecute on the main thread after this returns, and that
					// is where this field is read.
					nodelist = doc.getElementsByTagName("item");
				}

			} catch (Exception e) {
				// Any failure here, whether URL, network or parsing, is only logged; the task
				// still returns normally and onPostExecute runs.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Built afresh so each completed download shows only its own entries.
			arr_help = new ArrayList<helptodevloper>();

			// nodelist stays null when the download or parsing failed
			if (nodelist != null) {
				for (int temp = 0; temp < nodelist.getLength(); temp++) {
					Node nNode = nodelist.item(temp);

					helptodevloper helpdev = new helptodevloper();

					// getElementsByTagName returns only element nodes, so this cast holds.
					Element eElement = (Element) nNode;
					helpdev.id = getNode("id", eElement);
					helpdev.name = getNode("name", eElement);
					helpdev.Applink = getNode("Applink", eElement);
					helpdev.iconlink = getNode("iconlink", eElement);
					helpdev.description = getNode("description", eElement);

					arr_help.add(helpdev);
				}
			}
			// Called even when no entries were added, so a failed download yields an empty list
			// view.
			Setdata();

		}

	}

	/**
	 * ItemList and OrgItemList both hold the list passed in, not a copy, so changes to that list
	 * reach the adapter.
	 */
	public class HelpAdapter extends ArrayAdapter<helptodevloper> {
		private List<helptodevloper> ItemList;
		private List<helptodevloper> OrgItemList;
		private Context context;
		private LayoutInflater.Filter ItemFilter;
		public ImageLoader imageLoader;

		public HelpAdapter(List<helptodevloper> itemList, Context ctx) {
			super(ctx, R.layout.adview_listitem_exit, itemList);
			this.ItemList = itemList;
			this.context = ctx;
			this.OrgItemList = itemList;

			imageLoader = new ImageLoader(getApplicationContext());
		}

		public int getCount() {
			return ItemList.size();
		}

		public helptodevloper getItem(int position) {
			return ItemList.get(position);
		}

		public long getItemId(int position) {
			// The id is the entry object's hash code, so it does not follow the row position.
			return ItemList.get(position).hashCode();
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is returned only if an exception is thrown before inflation; otherwise
			// each call inflates a new row.
			View view = convertView;
			try {

				final helptodevloper c = ItemList.get(position);

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.adview_listitem_exit, null);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView discription = (TextView) view
						.findViewById(R.id.discription);

				ImageView thumb_image = (ImageView) view
						.findViewById(R.id.list_image);
				// A row whose Applink equals Global.appspackage, ignoring case, shows the
				// Global.apps* name and icon and a fixed text instead of its own feed fields.
				if (c.Applink.equalsIgnoreCase(Global.appspackage)) {
					title.setText(Global.appsname);
					discription.setText("Cool Try " + Global.appsname + " App");
					Picasso.with(context).load(Global.appsicon)
							.into(thumb_image);
				} else {
					title.setText(c.name);
					discription.setText(c.description);
					Picasso.with(context).load(c.iconlink).into(thumb_image);
				}

				// The entry is stored as the tag so the click listener reads the clicked row's own
				// item from the view.
				view.setTag(c);

				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						helptodevloper temp = (helptodevloper) v.getTag();
						if (temp.Applink
								.equalsIgnoreCase(Global.appspackage)) {
							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									String link = Global.appslink.replace(
											"market://details?id=",
											"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(link));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						} else {
							// Same two-step fallback as above, applied to the entry's own Applink.
							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(temp.Applink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {

									String link = temp.Applink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(link));
									startActivity(goToMarket);

								} catch (Exception e1) {
									Toast.makeText(getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						}

					}
				});

			} catch (Exception e) {
				// Any error while building the row is printed, and the view reached so far is
				// returned.
				System.out.println(e.toString());
			}
			return view;

		}

	}

}
