package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

//로또 당첨 정보 목록의 각 항목(회차 번호, 당첨 번호, 내 로또 개수, 당첨 날짜 및 결과, 당첨금 정보)을 항목뷰에 표시하는 클래스이다.
//Adapter 클래스로서 BaseAdapter를 상속 받았으며, 로또번호 표시를 위해 SubFragment1_ListViewItemDTO 목록을 생성자로 전달받아 사용하고 있다.
//getCount() : 리스트 아이템의 데이터 갯수 전달하여 반환한다.
//getItem(int itemIndex) : itemIndex에 해당하는 위치의 데이터 반환
//getItemId(int itemIndex) : itemIndex에 해당하는 위치의 데이터 아이디 반환
//getView(int itemIndex, View convertView, ViewGroup viewGroup) : itemIndex는 전달받은 데이터가 위치하는 항목인덱스이며, convertView는 이전부터 사용되던 뷰, viewGroup이 전달되는데 이를 활용하여 사용자에게 보여질 항목뷰를 생성하고 데이터를 읽어와 매핑한 후 반환한다. 이때 convertView 객체를 활용하면 매번 뷰를 생성하는 부하를 줄일 수 있다.
public class SubFragment1_ListViewItemCheckboxBaseAdapter extends BaseAdapter {
    private List<SubFragment1_ListViewItemDTO> listViewItemDtoList = null;
    private Context ctx = null;


    /**
     * The adapter keeps the caller's list by reference and copies nothing. After the list changes,
     * notifyDataSetChanged() must be called so rows are rebuilt from the new contents.
     */
    public SubFragment1_ListViewItemCheckboxBaseAdapter(Context                          ctx,
                                                        List<SubFragment1_ListViewItemDTO> listViewItemDtoList)
    {
        this.ctx                 = ctx;
        this.listViewItemDtoList = listViewItemDtoList;
    }



    @Override
    public int getCount() {
        // A null list is treated as empty. This returns 0, so the ListView never calls getView and
        // getView can index the list without a null check.
        int dataSize = 0;

        if(null != listViewItemDtoList) {
            dataSize = listViewItemDtoList.size();
        }

        return dataSize;
    }



    @Override
    public Object getItem(int itemIndex) {
        Object item = null;

        if(null != listViewItemDtoList) {
            // Indices outside 0..size-1 throw from List.get, because this only guards the null
            // list.
            item = listViewItemDtoList.get(itemIndex);
        }

        return item;
    }



    @Override
    public long getItemId(int itemIndex) {
        // The id is just the position. It is not stable when items are inserted, removed or
        // reordered.
        return itemIndex;
    }



    @Override
    public View getView(int itemIndex, View convertView, ViewGroup viewGroup) {
        View                          resultItemView = null;
        SubFragment1_ListViewItemViewHolder viewHolder     = null;


        //해당 메소드는 항목의 위치 정보 및 전달된 구성요소들을 분석하여 항목 뷰를 반환한다.
        if(null != convertView) {
            //선언되어 사용되던 뷰가 있다면 해당 내용만을 변경하여 표시한다.
            viewHolder     = (SubFragment1_ListViewItemViewHolder) convertView.getTag();
            // A recycled view always carries the holder set as its tag on the inflate branch
            // below. Each field is overwritten further down, so nothing from the earlier row stays
            // visible.
            resultItemView = convertView;
        }else{
            //최초 호출시 선언되는 부분으로 보통 viewHolder 패턴을 사용하도록 권장하고 있다.
            //항목뷰를 새로 생성한다.
            resultItemView = View.inflate(ctx, R.layout.subfragment1_listviewitem, null);

            //초기화된 모든 정보에 대해설정한다. (소셜 로또 회차번호, 소셜 로또 번호, 내 로또 개수, 소셜 로또 당첨 내용 및 당첨 시간, 소셜 로또 당첨 이미지, 소셜 로또 당첨 시 정보, 소셜 로또 당첨 시 정보 정렬, 소셜 로또 당첨 시 정보 텍스트 크기.)
            TextView   itemTextViewOrderNum               = resultItemView.findViewById(R.id.textView_orderNum_sf1);
            TextView   itemTextViewRecommendLotto          = resultItemView.findViewById(R.id.textView_winLotto_sf1);
            TextView   itemTextViewMyLottoCount           = resultItemView.findViewById(R.id.textView_myLottoCount_sf1);
            TextView   itemTextViewWinDateAndResult       = resultItemView.findViewById(R.id.textView_winDateAndResult_sf1);
            LinearLayout    itemLinearLayoutWinMoneyInfo      = resultItemView.findViewById(R.id.linearLayout_winMoneyInfo_sf1);
            ImageView  itemImageViewWinMoneyInfo         = resultItemView.findViewById(R.id.imageView_winMoneyInfo_sf1);
            TextView   itemTextViewWinMoneyInfo          = resultItemView.findViewById(R.id.textView_winMoneyInfo_sf1);
            // These values come from the freshly inflated layout. They are pushed back through the
            // holder setters below, which call the TextView directly.
            int        itemTextViewWinMoneyInfoAlignment = ((TextView) resultItemView.findViewById(R.id.textView_winMoneyInfo_sf1)).getTextAlignment();
            float      itemTextViewWinMoneyInfoTextSize  = ((TextView) resultItemView.findViewById(R.id.textView_winMoneyInfo_sf1)).getTextSize();

            //ViewHolder 패턴을 사용하기 위하여 위해 구성요소를 확장하고 각 구현요소의 내용을 설정한다.
            //재공성을 방지하기 위하여 viewHolder 객체를 생성한 후 이를 항목뷰의 태그로서 등록한다.
            //기억(메모리)의 viewHolder 객체를 활용하더라도 구성요소들의 이름을 기억해야 되므로 가독성은 다소 떨어진다. 대신 성능은 개선된다.
            viewHolder = new SubFragment1_ListViewItemViewHolder(resultItemView);
            //재구성 효율을 위하여 ViewHolder 객체를 생성해 두고 해당 객체를 활용하여 데이터가 변경되어도 불필요한 재구성을 하지 않도록 한다.
            viewHolder.setItemTextViewOrderNum(itemTextViewOrderNum);
            // setItemTextViewWinMoneyInfo must run before the alignment and text size setters,
            // because those setters dereference the stored TextView.
            viewHolder.setItemTextViewWinLotto(itemTextViewRecommendLotto);
            viewHolder.setItemTextViewMyLottoCount(itemTextViewMyLottoCount);
            viewHolder.setItemTextViewWinDateAndResult(itemTextViewWinDateAndResult);
            viewHolder.setItemLinearLayoutWinMoneyInfo(itemLinearLayoutWinMoneyInfo);
            viewHolder.setItemImageViewWinMoneyInfo(itemImageViewWinMoneyInfo);
            viewHolder.setItemTextViewWinMoneyInfo(itemTextViewWinMoneyInfo);
            viewHolder.setItemTextViewWinMoneyInfoAlignment(itemTextViewWinMoneyInfoAlignment);
            viewHolder.setItemTextViewWinMoneyInfoTextSize(itemTextViewWinMoneyInfoTextSize);
            // Storing the holder as the tag is what lets the recycled branch skip findViewById on
            // later calls.
            resultItemView.setTag(viewHolder);
        }

        //각 구성필드에 대한 항목의 내용을 설정한다.
        //현재 항목뷰의 위치를 기준으로 맞는 항목정보를 추출한다. 추출된 항목으로 각 구성요소를 변경한다.
        SubFragment1_ListViewItemDTO itemData = listViewItemDtoList.get(itemIndex);
        //데이터를 각 항목에 맞게 배치한다.
        //현재 항목의 순번을 설정한다.
        viewHolder.getItemTextViewOrderNum().setText(itemData.getOrderNumText());
        //현재 항목의 로또번호 목록을 설정한다.
        viewHolder.getItemTextViewWinLotto().setText(itemData.getWinLottoText());
        //현재 항목의 내 로또 개수를 설정한다.
        viewHolder.getItemTextViewMyLottoCount().setText(itemData.getMyLottoCountText());
        //현재 한목의 로또 번호 당첨 내용 및 당첨 시간을 설정한다.
        viewHolder.getItemTextViewWinDateAndResult().setText(Html.fromHtml(itemData.getWinDateAndResultText()));
        //현재 항목에 당첨 정보 관련 콘트롤 필요 여부
        if(true == itemData.isShowWinMoneyInfo()) {
            //당첨로또 정보 관련 콘트롤이 필요한 경우 사용자에게 표시한다.
            viewHolder.getItemLinearLayoutWinMoneyInfo().setVisibility(View.VISIBLE);
        }else{
            // Both branches set visibility because a recycled row may still be VISIBLE or GONE
            // from its previous item.
            viewHolder.getItemLinearLayoutWinMoneyInfo().setVisibility(View.GONE);
        }
        //현재 항목의 당첨 정보 이미지를 설정한다.
        viewHolder.getItemImageViewWinMoneyInfo().setImageBitmap(itemData.getWinMoneyInfoBitmap());
        //현재 항목의 당첨 정보 텍스트와 정렬, 크기를 설정한다.
        viewHolder.getItemTextViewWinMoneyInfo().setText(Html.fromHtml(itemData.getWinMoneyInfoText()));
        // The image, text, alignment and size are set on every bind, even when the container is
        // GONE. Otherwise a recycled row would keep the previous item's values when it becomes
        // visible again. The winning info text and the date/result text are parsed as HTML, so any
        // literal '<' or '&' must be escaped by whoever fills the DTO.
        viewHolder.getItemTextViewWinMoneyInfo().setTextAlignment(itemData.getWinMoneyInfoTextAlignment());
        // TextView.setTextSize(float) reads its argument as sp. With the DTO default, a value of
        // 12 shows as 12sp.
        viewHolder.getItemTextViewWinMoneyInfo().setTextSize(itemData.getWinMoneyInfoTextSize());

        //구성된 항목 뷰를 반환한다.
        return resultItemView;
    }
}
