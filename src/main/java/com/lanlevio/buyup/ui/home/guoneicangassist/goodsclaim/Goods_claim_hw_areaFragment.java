/*
 * Shows a pull-to-refresh list of courier companies taken from an XML list whose company elements
 * carry id, name, code and icon path attributes, and hands the tapped name back to the hosting
 * Claim_public_ac before going back. netData reads a local copy found by FileUtil and falls back
 * to an OkHttpUtil request when there is none or it fails to read. Either way the XML root goes
 * through getResultDataOk, which rebuilds mDataList through loadExpress, and then nextActionOk,
 * which sets up the adapter on a first load or swaps in the new list on a refresh. mDataList,
 * claimAd and the swipe widget are shared by these callbacks, and nextActionOk relies on
 * createLoadedView having already set mListView.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.data.ExpressData;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.utils.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Lets the user pick a courier company from a list read from a cached XML file, or fetched over
 * the network when no readable cached copy exists, and hands the chosen name back to the hosting
 * Claim_public_ac.
 */
public class Goods_claim_hw_areaFragment extends LoadingBaseFragment implements
		AdapterView.OnItemClickListener, OkDataCallback, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Request codes that travel through OkHttpUtil and back into the callbacks: 100 is the first
	 * load, which creates the adapter, and 101 is a pull-to-refresh, which reuses it; both fetch
	 * the same list.
	 */
	private static final int REQUEST_CLAIMCOMPANY = 100;
	private static final int REQUEST_RESH_CLAIMCOMPANY = 101;
	private ListView mListView;
	/**
	 * Each loadExpress call replaces this with a new list, so the adapter's own reference has to
	 * be pointed at it again.
	 */
	private ArrayList<ExpressData> mDataList;
	private ClaimAreaAdapter claimAd;
	private SwipeRefreshLayout claim_company_list_swipe_refresh_widget;
	/**
	 * The no-argument constructor binds it to the looper of the thread that built the fragment; it
	 * only schedules mRefreshDone.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected LoadingPager.LoadResult load() {
		// The pager state is judged by the base class check from whatever mDataList holds at the
		// time.
		return check(mDataList);
	}

	@Override
	protected void initNetData() {
		netData(REQUEST_CLAIMCOMPANY);
	}

	/**
	 * 获取网络数据
	 */
	private void netData(int code) {
		// A non-null file means a local copy of the list is used and no network request is made
		// for this call, unless reading or parsing it fails.
		File file = FileUtil.isExistXmlFile("https://www.goods-host.example/xmlfiles/expresscomlist_cn.xml", getContext());
		if(file != null) {
			try {
				FileReader inputStr = new FileReader(file);
				BufferedReader bufferedReader = new BufferedReader(inputStr);
				String getline = null;
				StringBuilder sb = new StringBuilder();
				// Lines are joined without separators; the text only feeds the emptiness check and
				// the log in getResultDataOk, while the DOM is parsed from the file itself.
				while((getline = bufferedReader.readLine()) != null) {
					sb.append(getline);
				}
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder documentBuilder =factory.newDocumentBuilder();
				Document document = documentBuilder.parse(file);
				Element rootElement = document.getDocumentElement();
				int okResult = getResultDataOk(code, rootElement, sb.toString());
				nextActionOk(code, okResult);
			} catch (IOException e) {
				e.printStackTrace();
				// Clearing file sends control into the network branch below, so a cached copy that
				// can't be read or parsed still leads to a fetch.
				file = null;
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				file = null;
			} catch (SAXException e) {
				e.printStackTrace();
				file = null;
			}

		}
		if(file == null) {
			// With no usable local copy, the response arrives later through getResultDataOk and
			// nextActionOk, or closeRefresh on failure.
			OkHttpUtil.getInstance().getData(
					"https://www.goods-host.example/xmlfiles/expresscomlist_cn.xml",
					this,
					getActivity(),
					code,
					"xml",false);
		}
	}

	@Override
	protected View createLoadedView(LayoutInflater inflater) {
		((BaseMainActivity) getActivity()).setMainTitle("選擇快遞公司");
		View view = inflater.inflate(R.layout.claim_company_list, null);
		mListView = (ListView) view.findViewById(R.id.claim_company_list);
		mListView.setOnItemClickListener(this);
		claim_company_list_swipe_refresh_widget = (SwipeRefreshLayout) view
				.findViewById(R.id.claim_company_list_swipe_refresh_widget);
		claim_company_list_swipe_refresh_widget.setOnRefreshListener(this);
		claim_company_list_swipe_refresh_widget.setColorSchemeColors(
				android.graphics.Color.BLUE, android.graphics.Color.RED);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExpressData item = (ExpressData) parent.getItemAtPosition(position);
		// The cast ties this fragment to Claim_public_ac as its host; under any other activity it
		// throws ClassCastException.
		Claim_public_ac ca = (Claim_public_ac) getActivity();
		ca.setSelectArea_hw(item.getName());
		ca.onBackPressed();
	}

	private class ClaimAreaAdapter extends BaseAdapter {
		/**
		 * Separate from the fragment field of the same name; nextActionOk assigns it directly on
		 * refresh.
		 */
		private List<ExpressData> mDataList;

		public ClaimAreaAdapter(List<ExpressData> datas) {
			this.mDataList = datas;
		}

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_claim_commany, parent, false);
				holder = new ViewHolder();
				holder.logoView = (ImageView) convertView
						.findViewById(R.id.claim_company_item_logo);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.claim_company_item_title);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleView.setText(mDataList.get(position).getName());

			String url = "https://89.goods-host.example/"+mDataList.get(position).getIconpath();
			Glide.with(getContext())
					.load(url)
					.into(holder.logoView);

			return convertView;
		}

		private class ViewHolder {
			ImageView logoView;
			TextView titleView;
		}
	}

	private int loadExpress(Element rootElement) {
		try {
			mDataList = new ArrayList<ExpressData>();
			// Matches company elements at any depth below the root, in document order.
			NodeList childNodes = rootElement.getElementsByTagName("company");

			for (int i = 0; i < childNodes.getLength(); i++) {
				Element ele = (Element) childNodes.item(i);
				ExpressData express = new ExpressData();
				// getAttribute returns an empty string when the attribute is absent, so a missing
				// or non-numeric id throws NumberFormatException; the catch returns -1 and
				// mDataList keeps only the entries added before it.
				express.id = Integer.valueOf(ele.getAttribute("id"));
				express.name = ele.getAttribute("name");
				express.code = ele.getAttribute("kuaidi100code");
				express.iconpath = ele.getAttribute("iconpath");
				mDataList.add(express);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public int getResultDataOk(int requestCode, JSONObject rootJobj,
			String json_content) {
		// Only XML responses are handled, so a JSON response never counts as success.
		return -1;
	}

	@Override
	public int getResultDataOk(int requestCode, Element rootElement,
			String json_content) {
		try {
			if (!StringUtils.isEmpty(json_content)) {
				switch (requestCode) {
				case REQUEST_CLAIMCOMPANY:
					// The result of loadExpress is ignored, so 1 is returned even when parsing
					// stopped early; the size check in nextActionOk is what keeps an empty list
					// off screen.
					loadExpress(rootElement);
					LogUtils.i(json_content.toString());
					break;
				case REQUEST_RESH_CLAIMCOMPANY:
					loadExpress(rootElement);
					LogUtils.i(json_content.toString());
					break;
				}
				return 1;
			}
		} catch (Exception e) {
			return -1;
		}
		// Empty content returns -1, and nextActionOk then leaves the list and pager untouched.
		return -1;

	}

	@Override
	public void nextActionOk(int requestCode, int ok) {
		if (1 == ok) {
			switch (requestCode) {
			case REQUEST_CLAIMCOMPANY:
				if (mDataList != null && mDataList.size() != 0) {
					// An empty list skips this branch, so the pager is not switched and no adapter
					// is created.
					show();
					claimAd = new ClaimAreaAdapter(mDataList);
					mListView.setAdapter(claimAd);
				}
				break;
			case REQUEST_RESH_CLAIMCOMPANY:
				if (mDataList != null && mDataList.size() != 0) {
					LogUtils.i("下拉刷新回來");
					// Removing first keeps at most one mRefreshDone queued; posting with no delay
					// makes it run as a later message rather than inline.
					mHandler.removeCallbacks(mRefreshDone);
					mHandler.postDelayed(mRefreshDone, 0);
					// Relies on claimAd having been created by a successful first load.
					claimAd.mDataList = mDataList;
					claimAd.notifyDataSetChanged();
				}
				break;
			}
		}
	}
	/*
	 * 停止刷新 (non-Javadoc)
	 * 
	 * @see com.lanlevio.buyup.okhttp.OkDataCallback#closeRefresh()
	 */
	@Override
	public void closeRefresh() {
		UIUtils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				// A spinning widget marks the failed request as a pull-to-refresh, so only the
				// spinner stops; otherwise show() is called for the first-load case.
				if (claim_company_list_swipe_refresh_widget != null
						&& claim_company_list_swipe_refresh_widget.isRefreshing()) {
					claim_company_list_swipe_refresh_widget
							.setRefreshing(false);
				} else {
					show();
				}
				UIUtils.showToastSafe("當前網絡出錯!", getActivity());
				return;
			}
		});
	}

	private void refresh() {
		// Refresh uses the same cache check, so while a local copy exists the pull rereads it
		// instead of hitting the network.
		netData(REQUEST_RESH_CLAIMCOMPANY);
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * 刷新數據
	 */
	private final Runnable mRefreshDone = new Runnable() {

		@Override
		public void run() {
			if (claimAd != null) {
				// The list is re-notified only when the base check accepts it, but the spinner is
				// stopped either way.
				if (check(mDataList) == LoadingPager.LoadResult.SUCCEED) {
					claimAd.notifyDataSetChanged();
				}
			}
			claim_company_list_swipe_refresh_widget.setRefreshing(false);
		}
	};

}
