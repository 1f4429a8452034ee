/*
 * Lists goods types from an XML file whose goodstype elements carry id, name and price attributes,
 * and passes the tapped name to Claim_public_ac through setSelectTypeName_hw before going back.
 * netData parses a cached copy when FileUtil finds one and returns early on success; otherwise it
 * asks OkHttpUtil for the same URL with this fragment as the callback. Parsed results go through
 * getResultDataOk, which rebuilds mDataList, and then nextActionOk, which creates the adapter on
 * the first load (code 100) or points it at the new list on a refresh (code 101). closeRefresh
 * covers request failures, and mRefreshDone stops the spinner after a refresh.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.data.GoodstypeData;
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
 * 用途：选择寄存货物名称
 */
public class Goods_claim_hwgoognameFragment extends LoadingBaseFragment
		implements AdapterView.OnItemClickListener, OkDataCallback, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * 100 marks the first load, which builds the adapter; 101 marks a pull-to-refresh, which
	 * reuses it.
	 */
	private static final int REQUEST_CLAIMCOMPANY = 100;
	private static final int REQUEST_RESH_CLAIMCOMPANY = 101;
	private ListView mListView;
	private ArrayList<GoodstypeData> mDataList;
	private ClaimTypeNameAdapter claimAd;
	private SwipeRefreshLayout claim_company_list_swipe_refresh_widget;
	/**
	 * Bound to the looper of the constructing thread and used only to post mRefreshDone.
	 */
	private Handler mHandler=new Handler();
	@Override
	protected LoadingPager.LoadResult load() {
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
		// A cached copy of the goods-type list is used when present and readable, skipping the
		// network entirely.
		File file = FileUtil.isExistXmlFile("https://www.goods-host.example/xmlfiles/goodstype_hw.xml", getContext());
		if(file != null){
			try {
				FileReader inputStr = new FileReader(file);
				BufferedReader bufferedReader = new BufferedReader(inputStr);
				String getline = null;
				StringBuilder sb = new StringBuilder();
				// The joined text, without line breaks, only serves the emptiness check and
				// logging; parsing reads the file again.
				while((getline = bufferedReader.readLine()) != null){
					sb.append(getline);
				}
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder documentBuilder =factory.newDocumentBuilder();
				Document document = documentBuilder.parse(file);
				Element rootElement = document.getDocumentElement();
				int okResult = getResultDataOk(code, rootElement, sb.toString());
				nextActionOk(code, okResult);
				// Stops here so the network fetch below runs only when no cached file could be read.
				return;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		}
		// Reached when no cached file exists or one of the three caught exceptions was thrown
		// while reading or parsing it.
		OkHttpUtil.getInstance().getData(
				"https://www.goods-host.example/xmlfiles/goodstype_hw.xml",
				this,
				getActivity(),
				code,
				"xml",false);
	}

	@Override
	protected View createLoadedView(LayoutInflater inflater) {
		((BaseMainActivity) getActivity()).setMainTitle("選擇貨物");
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
		GoodstypeData item = (GoodstypeData) parent.getItemAtPosition(position);
		// Works only under Claim_public_ac; another host activity makes this cast fail.
		Claim_public_ac ca = (Claim_public_ac) getActivity();
		ca.setSelectTypeName_hw(item.getName());
		ca.onBackPressed();
	}

	private class ClaimTypeNameAdapter extends BaseAdapter {
		/**
		 * Holds its own reference, which nextActionOk replaces on refresh because loadExpress
		 * builds a new list each time.
		 */
		private List<GoodstypeData> mDataList;

		public ClaimTypeNameAdapter(List<GoodstypeData> datas) {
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
						R.layout.item_claim_typename, parent, false);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.claim_typename_item_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(mDataList.get(position).getName());
			return convertView;
		}

		private class ViewHolder {
			TextView titleView;
		}
	}

	private int loadExpress(Element rootElement) {
		try {
			mDataList = new ArrayList<GoodstypeData>();
			// Collects goodstype elements at any depth under the root, in document order.
			NodeList childNodes = rootElement.getElementsByTagName("goodstype");

			for (int i = 0; i < childNodes.getLength(); i++) {
				Element ele = (Element) childNodes.item(i);
				GoodstypeData express = new GoodstypeData();
				// A missing id reads as an empty string and fails Integer.valueOf; the exception
				// returns -1 and leaves mDataList with the items parsed so far.
				express.setId(Integer.valueOf(ele.getAttribute("id")));
				express.setName(ele.getAttribute("name"));
				express.setPrice(ele.getAttribute("price"));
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
		// JSON results are always rejected here.
		return -1;
	}

	@Override
	public int getResultDataOk(int requestCode, Element rootElement,
			String json_content) {
		try {
			if (!StringUtils.isEmpty(json_content)) {
				switch (requestCode) {
				case REQUEST_CLAIMCOMPANY:
					// The return value of loadExpress is discarded, so a partial parse still
					// reports 1.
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
		// Empty content yields -1, which nextActionOk ignores.
		return -1;

	}

	@Override
	public void nextActionOk(int requestCode, int ok) {
		if (1 == ok) {
			switch (requestCode) {
			case REQUEST_CLAIMCOMPANY:
				// The list must be non-empty before the pager is shown and the adapter is attached
				// to mListView from createLoadedView.
				if (mDataList != null && mDataList.size() != 0) {
					show();
					claimAd = new ClaimTypeNameAdapter(mDataList);
					mListView.setAdapter(claimAd);
				}
				break;
			case REQUEST_RESH_CLAIMCOMPANY:
				if (mDataList != null && mDataList.size() != 0) {
					LogUtils.i("下拉刷新回來");
					// Any pending mRefreshDone is dropped first, so only one is queued.
					mHandler.removeCallbacks(mRefreshDone);
					mHandler.postDelayed(mRefreshDone, 0);
					// claimAd must already exist from a successful first load.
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
				// If the widget is spinning, the failure came from a refresh and only the spinner
				// stops; otherwise show() handles the first-load case.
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
		// Because netData checks the cache first, a refresh reloads the local copy whenever one
		// exists.
		netData(REQUEST_RESH_CLAIMCOMPANY);
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	private final Runnable mRefreshDone = new Runnable() {

		@Override
		public void run() {
			// Notification depends on the base check passing, but setRefreshing(false) always
			// runs.
			if (claimAd != null) {
				if (check(mDataList) == LoadingPager.LoadResult.SUCCEED) {
					claimAd.notifyDataSetChanged();
				}
			}
			claim_company_list_swipe_refresh_widget.setRefreshing(false);
		}
	};

}
