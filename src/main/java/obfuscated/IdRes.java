/*
 * Collects view ids from the generated R.id class into static fields, so code can refer to
 * IdRes.x. The fields are neither final nor constant expressions: each is read from R.id once,
 * when IdRes is first initialised. Assigning to one changes what every later lookup through IdRes
 * gets. The values only match views inflated from this app's own layouts.
 */
package obfuscated;

import x.xx.xxx.R;

/**
 * View ids of the app's layouts, with the values of the resource table.
 */
public abstract class IdRes {
    /**
     * Because the fields are not constants, they cannot be case labels in a switch; code that
     * branches on them must compare with view.getId() in if-else chains.
     */
    public static int cancelBtn = R.id.cancelBtn;
    public static int confirmBtn = R.id.confirmBtn;
    public static int creationImg = R.id.creationImg;
    public static int initTxt = R.id.initTxt;
    public static int mainPager = R.id.mainPager;
    public static int msgText = R.id.msgText;
    /**
     * msgText and msg_txt are separate fields for two separate R.id entries, and one cannot stand
     * in for the other.
     */
    public static int msg_txt = R.id.msg_txt;
    public static int tabAddLayout = R.id.tabAddLayout;
    public static int tabFindLayout = R.id.tabFindLayout;
    public static int tabHomeLayout = R.id.tabHomeLayout;
    public static int tabMsgLayout = R.id.tabMsgLayout;
    public static int tabPersonLayout = R.id.tabPersonLayout;
    public static int tab_bottom = R.id.tab_bottom;
    public static int unreadCountText = R.id.unreadCountText;

    public static int imageBack = R.id.imageBack;

    public static int accountEdit = R.id.accountEdit;
    public static int accountMsgText = R.id.accountMsgText;
    public static int accountTxt = R.id.accountTxt;
    public static int ageView = R.id.ageView;
    public static int avatarImg = R.id.avatarImg;
    public static int avatarLayout = R.id.avatarLayout;
    public static int backBtn = R.id.backBtn;
    public static int bizLayout = R.id.bizLayout;
    public static int bizTypeView = R.id.bizTypeView;
    public static int bustTxt = R.id.bustTxt;
    public static int codeEdit = R.id.codeEdit;
    public static int corpImg = R.id.corpImg;
    public static int editBtn = R.id.editBtn;
    public static int editContentText = R.id.editContentText;
    public static int editTitleText = R.id.editTitleText;
    public static int genderImg = R.id.genderImg;
    public static int genderView = R.id.genderView;
    /**
     * headerView here is a layout id. GridSpanSizeLookup instead tests a field of the same name on
     * OtherProfileActivity, which holds a view, not this int.
     */
    public static int headerView = R.id.headerView;
    /**
     * Each field name copies its R.id name exactly, underscores included. Renaming a resource
     * breaks this initialiser at compile time until the field reference is updated.
     */
    public static int header_right_btn = R.id.header_right_btn;
    public static int header_right_layout = R.id.header_right_layout;
    public static int header_right_txt = R.id.header_right_txt;
    public static int header_title_txt = R.id.header_title_txt;
    public static int heightTxt = R.id.heightTxt;
    public static int idTxt = R.id.idTxt;
    public static int modeText = R.id.modeText;
    public static int nameTxt = R.id.nameTxt;
    public static int nameView = R.id.nameView;
    public static int phoneView = R.id.phoneView;
    public static int priceView = R.id.priceView;
    public static int pwd1Edit = R.id.pwd1Edit;
    public static int pwd2Edit = R.id.pwd2Edit;
    public static int qqView = R.id.qqView;
    /**
     * The same id can appear in more than one layout. findViewById returns the first matching view
     * under the view it is called on, so lookups with generic ids like these must start from the
     * right parent.
     */
    public static int recyclerView = R.id.recyclerView;
    public static int refreshLayout = R.id.refreshLayout;
    public static int registerLayout = R.id.registerLayout;
    public static int rootLayout = R.id.rootLayout;
    public static int settingBtn = R.id.settingBtn;
    public static int submitBtn = R.id.submitBtn;
    public static int summaryView = R.id.summaryView;
    public static int tgView = R.id.tgView;
    public static int typeView = R.id.typeView;
    public static int uniView = R.id.uniView;
    public static int weightTxt = R.id.weightTxt;
    public static int workAddressView = R.id.workAddressView;
    public static int wxView = R.id.wxView;
    /**
     * firstCountTxt to fifthCountTxt are five single fields with no index between them, so code
     * that walks them in order has to list them itself.
     */
    public static int firstCountTxt = R.id.firstCountTxt;
    public static int secondCountTxt = R.id.secondCountTxt;
    public static int thirdCountTxt = R.id.thirdCountTxt;
    public static int fourthCountTxt = R.id.fourthCountTxt;
    public static int fifthCountTxt = R.id.fifthCountTxt;
    public static int signatureTxt = R.id.signatureTxt;
    public static int albumLayout = R.id.albumLayout;
    public static int albumRecycler = R.id.albumRecycler;
    public static int worksImg = R.id.worksImg;
    public static int numberTxt = R.id.numberTxt;

    public static int bgLayout = R.id.bgLayout;
    public static int commentBtn = R.id.commentBtn;
    public static int reportBtn = R.id.reportBtn;
    public static int commentInputEdit = R.id.commentInputEdit;
    public static int followBtn = R.id.followBtn;
    public static int idText = R.id.idText;
    public static int importBtn = R.id.importBtn;
    public static int inputEdit = R.id.inputEdit;
    public static int nameText = R.id.nameText;
    public static int optBtn = R.id.optBtn;
    public static int sendBtn = R.id.sendBtn;
    public static int tabLayout = R.id.tabLayout;
    public static int viewPager = R.id.viewPager;
    public static int noDataText = R.id.noDataText;
    public static int albumCountTxt = R.id.albumCountTxt;
    public static int albumView = R.id.albumView;
    public static int bizTypeTxt = R.id.bizTypeTxt;
    public static int bodyInfoTxt = R.id.bodyInfoTxt;
    public static int chatBtn = R.id.chatBtn;
    public static int cityTxt = R.id.cityTxt;
    public static int contactLayout = R.id.contactLayout;
    public static int contactTxt = R.id.contactTxt;
    public static int donateBtn = R.id.donateBtn;
    public static int donateCountText = R.id.donateCountText;
    public static int fansCountText = R.id.fansCountText;
    public static int followCountText = R.id.followCountText;
    public static int likeCountText = R.id.likeCountText;
    public static int priceTxt = R.id.priceTxt;
    public static int summaryTxt = R.id.summaryTxt;
    public static int typeLayout = R.id.typeLayout;
    public static int unlockBtn = R.id.unlockBtn;
    public static int timeText = R.id.timeText;
    public static int leftLayout = R.id.leftLayout;
    public static int leftAvatarImg = R.id.leftAvatarImg;
    public static int leftMsgText = R.id.leftMsgText;
    public static int leftImage = R.id.leftImage;
    public static int rightLayout = R.id.rightLayout;
    public static int rightImage = R.id.rightImage;
    public static int rightMsgText = R.id.rightMsgText;
    public static int rightAvatarImg = R.id.rightAvatarImg;
    public static int contentLayout = R.id.contentLayout;
    public static int photoRecycler = R.id.photoRecycler;

    public static int bottomTxt = R.id.bottomTxt;
    public static int buyBtn = R.id.buyBtn;
    public static int closeBtn = R.id.closeBtn;
    public static int contentEdit = R.id.contentEdit;
    public static int contentRootLayout = R.id.contentRootLayout;
    public static int countEdit = R.id.countEdit;
    public static int countTxt = R.id.countTxt;
    /**
     * dCountView1 to dCountView6 are likewise six separate fields, not an array.
     */
    public static int dCountView1 = R.id.dCountView1;
    public static int dCountView2 = R.id.dCountView2;
    public static int dCountView3 = R.id.dCountView3;
    public static int dCountView4 = R.id.dCountView4;
    public static int dCountView5 = R.id.dCountView5;
    public static int dCountView6 = R.id.dCountView6;
    public static int moneyBar = R.id.moneyBar;
    public static int moneyLayout = R.id.moneyLayout;
    public static int moneyText = R.id.moneyText;
    public static int pushBtn = R.id.pushBtn;
    /**
     * topicRecyclerView is a layout id. FocusListener hides AddWorksActivity's topicRecycler
     * field, which is a view, not this int.
     */
    public static int topicRecyclerView = R.id.topicRecyclerView;
    public static int topicText = R.id.topicText;
    public static int videoImg = R.id.videoImg;
    public static int videoLayout = R.id.videoLayout;
    public static int videoView = R.id.videoView;
    public static int countText = R.id.countText;
    public static int bottomOptLayout = R.id.bottomOptLayout;
    public static int inputCommentLayout = R.id.inputCommentLayout;
    public static int sendCommentTxt = R.id.sendCommentTxt;
    public static int imagePager = R.id.imagePager;
    public static int indicatorLayout = R.id.indicatorLayout;
    public static int authorLayout = R.id.authorLayout;
    public static int userNameText = R.id.userNameText;
    public static int contentText = R.id.contentText;
    public static int commentButton = R.id.commentButton;
    public static int shareButton = R.id.shareButton;
    public static int avatar = R.id.avatar;
    public static int likeButton = R.id.likeButton;
    public static int likeCountView = R.id.likeCountView;
    public static int commentCountView = R.id.commentCountView;
    public static int unlockLayout = R.id.unlockLayout;
    public static int unlockInfoText = R.id.unlockInfoText;
    public static int deleteButton = R.id.deleteButton;
    public static int paidLayout = R.id.paidLayout;
    public static int priceText = R.id.priceText;
    public static int unlockStatusText = R.id.unlockStatusText;
    public static int hideButton = R.id.hideButton;
    public static int subtitleText = R.id.subtitleText;
    public static int imagesLayout = R.id.imagesLayout;

    public static int addBtn = R.id.addBtn;

    public static int photosTxt = R.id.photosTxt;

    public static int delMsgTxt = R.id.delMsgTxt;

    public static int albumImage = R.id.albumImage;

    public static int videoIcon = R.id.videoIcon;

    public static int removeIcon = R.id.removeIcon;

    public static int titleText = R.id.titleText;
    public static int wheelView = R.id.wheelView;

    public static int gridView = R.id.gridView;

    public static int listView = R.id.listView;

    public static int btn_back = R.id.btn_back;

    /**
     * listViewParent is a layout id, while FolderAnimationListener hides
     * ImageSelectActivity.listParent, a view field.
     */
    public static int listViewParent = R.id.listViewParent;

    public static int foldName = R.id.foldName;

    public static int gallery_tip = R.id.gallery_tip;

    public static int selectFold = R.id.selectFold;

    public static int photoImage = R.id.photoImage;

    public static int selectedMask = R.id.selectedMask;

    public static int disabledMask = R.id.disabledMask;

    public static int checkButton = R.id.checkButton;

    public static int videoInfoLayout = R.id.videoInfoLayout;

    public static int videoDurationTxt = R.id.videoDurationTxt;

    public static int folderThumb = R.id.folderThumb;

    public static int folderNameTxt = R.id.folderNameTxt;

    public static int folderCountTxt = R.id.folderCountTxt;

    public static int photo_preview_view = R.id.photo_preview_view;

    public static int addCountBtn = R.id.addCountBtn;
    public static int addressText = R.id.addressText;
    public static int amountText = R.id.amountText;
    public static int cutCountBtn = R.id.cutCountBtn;
    public static int detailText = R.id.detailText;
    public static int distanceText = R.id.distanceText;
    public static int editCountText = R.id.editCountText;
    public static int emptyScoreText = R.id.emptyScoreText;
    public static int myNearRankText = R.id.myNearRankText;
    public static int myTopRankText = R.id.myTopRankText;
    public static int qrCodeImg = R.id.qrCodeImg;
    public static int rankList = R.id.rankList;
    public static int reasonText = R.id.reasonText;
    public static int rechargeBtn = R.id.rechargeBtn;
    public static int scoreText = R.id.scoreText;
    public static int uText = R.id.uText;
    public static int unreadText = R.id.unreadText;
    public static int usdtText = R.id.usdtText;
    public static int withdrawBtn = R.id.withdrawBtn;

    public static int cover_image = R.id.cover_image;

    public static int loading_indicator = R.id.loading_indicator;

    public static int play_icon = R.id.play_icon;

    public static int progress_bar = R.id.progress_bar;

    public static int playback_time_view = R.id.playback_time_view;

    /**
     * Adding an id here first needs a matching entry in R.id, from a layout or ids resource, or
     * this initialiser fails to compile.
     */
    public static int playerView = R.id.playerView;
}
