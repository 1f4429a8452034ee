/*
 * Renders an interactive card message inside a chat bubble. bindContentView parses the
 * attachment's card payload with CardParser, and bindCard hands the document, binding data and
 * form values to A2uiCardView together with a listener for edits, submits, map taps and link taps.
 * Form edits are written back into the attachment and saved locally. A submit marks the attachment
 * as submitting and sends an A2uiSubmitAttachment; on success the card becomes read-only and a
 * read-only outgoing copy holding the submitted values is saved. The bound* fields snapshot the
 * last binding so a rebind of an unchanged message skips parsing, and a copy of the bubble
 * background drives the card root's clip outline.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.qiyukf.FormValues;
import com.qiyukf.MapAction;
import com.qiyukf.ParseResult;
import com.qiyukf.ParsedCard;
import com.qiyukf.UiConfig;
import com.qiyukf.CardParser;
import com.qiyukf.RepeatContext;
import com.qiyukf.SubmitSender;
import com.qiyukf.ConfigManager;
import com.qiyukf.JsonUtils;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.uikit.session.helper.CustomURLSpan;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.MapLocation;
import com.qiyukf.unicorn.api.OnMapClickListener;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.protocol.attach.notification.A2uiCardAttachment;
import com.qiyukf.unicorn.protocol.attach.request.A2uiSubmitAttachment;
import com.qiyukf.unicorn.ui.a2ui.A2uiCardView;
import com.qiyukf.unicorn.ui.a2ui.A2uiTheme;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MsgViewHolderA2uiCard extends MsgViewHolderBase {

    private static final String TAG = "MsgViewHolderA2uiCard";

    /**
     * A resolved card color is used for the bubble only when its alpha equals this fully opaque
     * value; any other alpha turns the bubble transparent.
     */
    private static final int FILLED_ALPHA = 0xFF;
    /**
     * Marks "no card color resolved". As an ARGB int, -1 is opaque white. It is also the fallback
     * passed to A2uiTheme and to cardView.applyCardBackground.
     */
    private static final int UNRESOLVED_BACKGROUND = -1;

    /**
     * cardRoot is clipped to the bubble outline built in inflateContentView; cardView is the view
     * that renders the parsed card.
     */
    private View cardRoot;
    private A2uiCardView cardView;

    /**
     * Result of the last successful parse and the live form values. clearContent sets both to
     * null, and bindCard hides the card while either is null.
     */
    private ParsedCard parsedCard;
    private FormValues formValues;

    /**
     * loading mirrors the attachment's submitting flag while a submit is in flight. readOnly holds
     * shouldBeReadOnly() from bind time. Either one makes bindCard bind the card read-only.
     */
    private boolean loading;
    private boolean readOnly;

    /**
     * Snapshot of the last full binding. rememberBinding writes it, canReuseContent compares
     * against it and releaseCardView clears it.
     */
    private IMMessage boundMessage;
    private A2uiCardAttachment boundAttachment;
    private String boundMessageId;
    private String boundEnvelope;
    private Configuration boundConfiguration;
    private UiConfig boundUiConfig;
    /**
     * A separate mutated copy of the bubble background, used only to compute the outline.
     * bubbleOutlineResource is the drawable resource it was copied from, so switching between the
     * left and right bubble rebuilds the copy.
     */
    private Drawable bubbleOutlineDrawable;
    private int bubbleOutlineResource;

    @Override
    protected int getContentResId() {
        return R.layout.ysf_a2ui_card_message;
    }

    @Override
    protected void inflateContentView() {
        cardView = (A2uiCardView) findViewById(R.id.ysf_a2ui_card_view);
        cardRoot = findViewById(R.id.ysf_a2ui_card_root);
        // Produces the bubble shape of contentContainer in cardRoot's own coordinates. The bounds
        // are shifted by cardRoot's left and top, so the bubble corners line up with the container
        // that encloses cardRoot. Until a copy exists and the container has a size, the outline is
        // empty.
        cardRoot.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                if (bubbleOutlineDrawable == null
                        || contentContainer.getWidth() == 0
                        || contentContainer.getHeight() == 0) {
                    outline.setEmpty();
                    return;
                }
                // Copies the container's drawable state so a selector drawable picks the same
                // state as the visible background.
                bubbleOutlineDrawable.setState(contentContainer.getDrawableState());
                bubbleOutlineDrawable.setBounds(
                        -view.getLeft(),
                        -view.getTop(),
                        contentContainer.getWidth() - view.getLeft(),
                        contentContainer.getHeight() - view.getTop());
                bubbleOutlineDrawable.getOutline(outline);
            }
        });
        cardRoot.setClipToOutline(true);
        // The outline depends on size and position, so it is recomputed after every layout change.
        cardRoot.addOnLayoutChangeListener((view, left, top, right, bottom,
                                            oldLeft, oldTop, oldRight, oldBottom) -> view.invalidateOutline());
    }

    @Override
    protected void bindContentView() {
        // Fast path: when the same message and attachment are still bound and nothing relevant has
        // changed, only the background is reapplied and the existing card views are kept.
        if (message.getAttachment() instanceof A2uiCardAttachment
                && canReuseContent((A2uiCardAttachment) message.getAttachment())) {
            restoreA2uiBubbleBackground(resolveA2uiBubbleBackground(parsedCard));
            cardView.setVisibility(View.VISIBLE);
            return;
        }
        // Otherwise the bubble is reset to the unresolved color and all previous card state is
        // dropped before a fresh parse.
        restoreA2uiBubbleBackground(UNRESOLVED_BACKGROUND);
        clearContent();
        if (!(message.getAttachment() instanceof A2uiCardAttachment)) {
            loading = false;
            hideCardView();
            return;
        }
        A2uiCardAttachment attachment = (A2uiCardAttachment) message.getAttachment();
        // Restoring loading from the attachment keeps the card locked when a row is rebound while
        // its submit is still pending.
        loading = attachment.isSubmitting();

        ParseResult result = CardParser.parse(
                attachment.getCardMsg(),
                attachment.getSessionId(),
                attachment.getTaskType());

        // On a parse failure the card is hidden and no snapshot is kept, so the next bind parses
        // again.
        if (!result.isSuccess()) {
            AbsUnicornLog.i(TAG, "parse card failed: " + result.getErrorMessage());
            hideCardView();
            return;
        }
        parsedCard = (ParsedCard) result.getValue();
        formValues = parsedCard.getFormValues();
        // Must run after parsedCard is assigned, because shouldBeReadOnly treats a null parsedCard
        // as read-only.
        readOnly = shouldBeReadOnly();
        bindCard();
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    private void bindCard() {
        if (parsedCard == null || formValues == null || cardView == null) {
            hideCardView();
            return;
        }
        cardView.setVisibility(View.VISIBLE);

        // The callbacks below check this captured value and not the fields. A card bound during a
        // submit therefore ignores taps until it is bound again.
        final boolean cardReadOnly = readOnly || loading;
        // Captures the message and card this binding is for, because the holder can be recycled to
        // another message before a callback fires.
        final IMMessage boundMessage = message;
        final ParsedCard boundCard = parsedCard;
        // The attachment callback saves the message with notifyDataChange false.
        cardView.bindAttachment(
                (A2uiCardAttachment) boundMessage.getAttachment(),
                () -> updateMessage(boundMessage, false));
        cardView.bind(parsedCard.getDocument(),
                parsedCard.getBindingData(),
                formValues,
                cardReadOnly,
                new A2uiCardView.FormListener() {
                    @Override
                    public void onFormValuesChanged(FormValues values) {
                        persistFormValues(values);
                    }

                    @Override
                    public void onSubmit(String action, FormValues formValues,
                                         FormValues reportFormValues, List<RepeatContext> repeatContexts) {
                        if (cardReadOnly) {
                            return;
                        }
                        submit(action, formValues, reportFormValues, repeatContexts);
                    }

                    @Override
                    public void onMap(MapAction mapAction) {
                        // Map taps also recheck the live state through canOpenMap.
                        if (cardReadOnly || !canOpenMap(boundMessage, boundCard)) {
                            return;
                        }
                        openMap(mapAction);
                    }

                    @Override
                    public void onLink(String url) {
                        if (cardReadOnly) {
                            return;
                        }
                        openLink(url);
                    }
                });
        // The background is applied after binding, and rememberBinding runs last so the snapshot
        // describes the finished binding.
        restoreA2uiBubbleBackground(resolveA2uiBubbleBackground(parsedCard));
        rememberBinding();
    }

    /**
     * True only while the holder still shows the same message and parsed card. The loading and
     * readOnly fields, a fresh shouldBeReadOnly check and the attachment's submitting flag must
     * all allow it.
     */
    private boolean canOpenMap(IMMessage boundMessage, ParsedCard boundCard) {
        return message == boundMessage
                && parsedCard == boundCard
                && !loading
                && !readOnly
                && !shouldBeReadOnly()
                && message.getAttachment() instanceof A2uiCardAttachment
                && !((A2uiCardAttachment) message.getAttachment()).isSubmitting();
    }

    /**
     * Ignored while read-only or submitting. The values are stored in the attachment and the
     * message is saved with notifyDataChange false.
     */
    private void persistFormValues(FormValues values) {
        if (message == null || values == null || readOnly || loading) {
            return;
        }
        if (!(message.getAttachment() instanceof A2uiCardAttachment)) {
            return;
        }
        A2uiCardAttachment attachment = (A2uiCardAttachment) message.getAttachment();
        attachment.setFormValues(values.toJson());
        // Keeps values.copy() rather than the instance passed in by the view.
        formValues = values.copy();
        updateMessage(message, false);

        // The envelope snapshot is patched only when it was taken for this same message and
        // attachment.
        if (boundMessage != message
                || boundAttachment != attachment) {
            return;
        }
        // Writes the new formValues into the snapshot's cardMsg, so the snapshot reflects the edit
        // when canReuseContent compares it with attachment.toJson(false). A snapshot that cannot
        // be parsed, or has no cardMsg, is left unchanged.
        JSONObject envelope = JsonUtils.parseObject(boundEnvelope);
        JSONObject cardMsg = envelope == null ? null : envelope.optJSONObject("cardMsg");
        if (cardMsg == null) {
            return;
        }
        JSONObject persistedValues = values.toJson();
        try {
            cardMsg.put("formValues", persistedValues);
        } catch (JSONException e) {
            // Ignored.
        }
        boundEnvelope = envelope.toString();
    }

    /**
     * The card is read-only when nothing is parsed or the card is flagged read-only. It is also
     * read-only when there is no message, when the message belongs to another session, or when a
     * later outgoing message exists.
     */
    private boolean shouldBeReadOnly() {
        return parsedCard == null
                || parsedCard.isReadOnly()
                || message == null
                || isHistorySession()
                || hasLaterVisitorMessage();
    }

    private boolean isHistorySession() {
        // The message counts as history when the session manager's current id for its session
        // differs from the id this message carries.
        return message != null
                && UnicornCore.getSessionManager().getSessionId(message.getSessionId()) != getMsgSessionId();
    }

    /**
     * Scans every adapter item, so the cost grows with the list. Example: a card at time 1000 with
     * an outgoing item at 1001 becomes read-only, while an outgoing item at exactly 1000 does not.
     * Without an adapter or items the result is false.
     */
    private boolean hasLaterVisitorMessage() {
        if (getAdapter() == null) {
            return false;
        }
        List<IMMessage> messages = getAdapter().getItems();
        if (messages == null) {
            return false;
        }
        long messageTime = message.getTime();
        for (IMMessage item : messages) {
            if (item != null
                    && item.getDirect() == MsgDirectionEnum.Out
                    && item.getTime() > messageTime) {
                return true;
            }
        }
        return false;
    }

    private void submit(String action, FormValues formValues, FormValues persistedValues,
                        List<RepeatContext> repeatContexts) {
        // A local copy, so the send callbacks act on the message being submitted even if the
        // holder is rebound meanwhile.
        final IMMessage message = this.message;
        if (message == null || parsedCard == null || formValues == null
                || persistedValues == null || readOnly || loading) {
            return;
        }
        final A2uiCardAttachment attachment = message.getAttachment() instanceof A2uiCardAttachment
                ? (A2uiCardAttachment) message.getAttachment() : null;
        if (attachment == null) {
            return;
        }
        JSONObject bindingData = parsedCard.getBindingData();
        // The report is built from formValues, the report set. persistedValues is what gets stored
        // back into the attachment.
        JSONObject reportData = formValues.toJson();
        try {
            // A null action is sent as an empty string.
            reportData.put("action", action == null ? "" : action);
            // Only the innermost, last repeat context adds data. For example, path "items" with
            // data {"sku":"a"} gives reportData.items = {"sku":"a"}. A context with an empty path
            // adds nothing.
            if (repeatContexts != null && !repeatContexts.isEmpty()) {
                RepeatContext current = repeatContexts.get(repeatContexts.size() - 1);
                if (current != null && current.getPath().length() > 0) {
                    reportData.put(current.getPath(), current.getData());
                }
            }
            reportData.put("bindingData", bindingData == null ? new JSONObject() : bindingData);
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiReportData", "report build failed", e);
        }
        // The values and a copy of the context list are captured for the callbacks. A null list
        // becomes an empty one.
        final FormValues boundFormValues = persistedValues.copy();
        final List<RepeatContext> boundRepeatContexts = repeatContexts == null
                ? new ArrayList<>() : new ArrayList<>(repeatContexts);
        final JSONObject boundRuntimeData = parsedCard.getBindingData();
        A2uiSubmitAttachment submitAttachment = A2uiSubmitAttachment.create(
                parsedCard.getCardId(), parsedCard.getCardType(), reportData, parsedCard.getDocument());
        // The attachment is flagged and saved first; then loading is set and bindCard rebinds the
        // card read-only, so further submit, map and link taps are ignored until the result
        // arrives.
        attachment.setSubmitting(true);
        updateMessage(message, false);
        loading = true;
        bindCard();

        // A failure code and an exception are handled the same way.
        SubmitSender.send(submitAttachment, message.getSessionId(), new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onSubmitSuccess(message, attachment, boundFormValues, boundRepeatContexts,
                        boundRuntimeData);
            }

            @Override
            public void onFailed(int code) {
                onSubmitFailed(message, attachment, boundFormValues);
            }

            @Override
            public void onException(Throwable exception) {
                onSubmitFailed(message, attachment, boundFormValues);
            }
        });
    }

    /**
     * Saves with notifyDataChange true, so the list refreshes and the rebind sees the read-only
     * card. It then saves the submitted copy as a new message.
     */
    private void onSubmitSuccess(IMMessage message, A2uiCardAttachment attachment,
                                 FormValues formValues, List<RepeatContext> repeatContexts,
                                 JSONObject runtimeBindingData) {
        attachment.setFormValues(formValues.toJson());
        attachment.setReadOnly(true);
        attachment.setSubmitting(false);
        updateMessage(message);
        addSubmittedCardMessage(message, attachment, formValues, repeatContexts, runtimeBindingData);
    }

    /**
     * Stores the persisted values back, clears the submitting flag and saves with notification,
     * which leaves the card editable on the next bind.
     */
    private void onSubmitFailed(IMMessage message, A2uiCardAttachment attachment,
                                FormValues formValues) {
        attachment.setFormValues(formValues.toJson());
        attachment.setSubmitting(false);
        updateMessage(message);
    }

    private void openLink(String url) {
        if (TextUtils.isEmpty(url) || message == null) {
            return;
        }
        CustomURLSpan.onURLClick(context, url, message.getSessionId(), parsedCard.getCardId());
    }

    /**
     * Action types: 1 calls the app's OnMapClickListener with the location, 2 opens the action's
     * url as a link, and 0 opens a system map. Any other type, a null action or a disabled action
     * does nothing.
     */
    private void openMap(MapAction mapAction) {
        if (mapAction == null || mapAction.disabled) {
            return;
        }
        if (mapAction.type == 1) {
            if (mapAction.location == null) {
                return;
            }
            OnMapClickListener listener = UnicornCore.getOptions().onMapClickListener;
            if (listener == null) {
                return;
            }
            // An exception thrown by the app's listener is logged and does not escape the tap
            // handler.
            try {
                listener.onMapClick(context, mapAction.location);
            } catch (Exception e) {
                AbsUnicornLog.e(TAG, "custom map callback failed", e);
            }
            return;
        }
        if (mapAction.type == 2) {
            if (!TextUtils.isEmpty(mapAction.url)) {
                openLink(mapAction.url);
            }
            return;
        }
        if (mapAction.type != 0) {
            return;
        }
        // Type 0 needs either a location or a non-empty address.
        if (mapAction.location == null && mapAction.address.isEmpty()) {
            return;
        }
        openGeoMap(context, mapAction.location, mapAction.address, mapAction.name);
    }

    /**
     * Without a location the query is the address alone. With one, the query is "lat,lon",
     * followed by "(label)" when a label exists.
     */
    private void openGeoMap(Context context, MapLocation location, String address, String name) {
        String query = address;
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double[] converted;
            if (!(longitude < 72.004) && !(longitude > 137.8347) && !(latitude < 0.8293)
                    && !(latitude > 55.8271)) {
                // Iteratively removes the GCJ-02 offset inside mainland bounds to get WGS-84 coordinates.
                double lat = latitude;
                double lon = longitude;
                // Runs at most 8 iterations. Each one applies the forward offset to the current
                // estimate and subtracts its difference from the input. It stops early once both
                // differences are below 1e-07 degrees.
                for (int i = 0; i < 8; i++) {
                    double x = lon - 105.0;
                    double y = lat - 35.0;
                    double radLat = Math.toRadians(lat);
                    double sinLat = Math.sin(radLat);
                    double magic = 1.0 - 0.006693421622965943 * sinLat * sinLat;
                    double sqrtMagic = Math.sqrt(magic);
                    double doubleX = x * 2.0;
                    double tenthX = x * 0.1;
                    double tenthXY = tenthX * y;
                    double latBase = doubleX + -100.0 + y * 3.0 + y * 0.2 * y + tenthXY
                            + Math.sqrt(Math.abs(x)) * 0.2;
                    double sixXPi = 6.0 * x * 3.141592653589793;
                    double sixXWave = Math.sin(sixXPi) * 20.0;
                    double doubleXPi = doubleX * 3.141592653589793;
                    double latWithX = latBase + (sixXWave + Math.sin(doubleXPi) * 20.0) * 2.0 / 3.0;
                    double yPi = y * 3.141592653589793;
                    double latOffset = (latWithX + (Math.sin(yPi) * 20.0
                            + Math.sin(y / 3.0 * 3.141592653589793) * 40.0) * 2.0 / 3.0 + (Math.sin(y
                            / 12.0 * 3.141592653589793) * 160.0 + Math.sin(yPi / 30.0) * 320.0) * 2.0 / 3.0)
                            * 180.0 / (6.335552717000426E06 / (magic * sqrtMagic) * 3.141592653589793);
                    double lonOffset = (x + 300.0 + y * 2.0 + tenthX * x + tenthXY + Math.sqrt(Math.abs(x)) * 0.1
                            + (Math.sin(sixXPi) * 20.0 + Math.sin(doubleXPi) * 20.0) * 2.0 / 3.0 + (Math.sin(x
                            * 3.141592653589793) * 20.0 + Math.sin(x / 3.0 * 3.141592653589793) * 40.0)
                            * 2.0 / 3.0 + (Math.sin(x / 12.0 * 3.141592653589793) * 150.0
                            + Math.sin(x / 30.0 * 3.141592653589793) * 300.0) * 2.0 / 3.0) * 180.0
                            / (6.378245E06 / sqrtMagic * Math.cos(radLat) * 3.141592653589793);
                    double latError = lat + latOffset - latitude;
                    double lonError = lon + lonOffset - longitude;
                    lat -= latError;
                    lon -= lonError;
                    if (Math.abs(latError) < 1e-07 && Math.abs(lonError) < 1e-07) {
                        break;
                    }
                }
                converted = new double[]{lat, lon};
            } else {
                // Coordinates outside the box are used unchanged.
                converted = new double[]{latitude, longitude};
            }
            query = converted[0] + "," + converted[1];
            // The label is the name, else the address; when both are empty no parenthesis is
            // added, giving for example "30.25,120.16".
            String label = name.isEmpty() ? address : name;
            if (!label.isEmpty()) {
                query = query + "(" + label + ")";
            }
        }
        // The query is URI-encoded into a geo: URI with a 0,0 placeholder position. An exception
        // from startActivity, for example when no app handles the intent, is logged.
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(query));
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiMapOpener", "map launch failed", e);
        }
    }

    private void updateMessage(IMMessage message) {
        updateMessage(message, true);
    }

    /**
     * notifyDataChange tells the service whether to announce the update; false saves without
     * triggering a list refresh.
     */
    private void updateMessage(IMMessage message, boolean notifyDataChange) {
        NIMClient.getService(YsfService.class).updateIMMessageStatus(message, notifyDataChange);
    }

    private boolean canReuseContent(A2uiCardAttachment attachment) {
        // Reuse requires the same message and attachment objects, a parsed document, form values
        // and rendered child views. The uuid and the serialized envelope must also still equal the
        // snapshot.
        if (boundMessage != message
                || boundAttachment != attachment
                || parsedCard == null
                || parsedCard.getDocument() == null
                || formValues == null
                || cardView == null
                || cardView.getChildCount() <= 0
                || !TextUtils.equals(boundMessageId, message.getUuid())
                || !TextUtils.equals(boundEnvelope, attachment.toJson(false))) {
            return false;
        }
        // The configuration and the UiConfig instance must be unchanged, loading must match the
        // submitting flag, and read-only must match a fresh check. Any difference forces a full
        // rebind.
        return boundConfiguration != null
                && boundConfiguration.equals(cardView.getResources().getConfiguration())
                && boundUiConfig == ConfigManager.getInstance().getUiConfig()
                && loading == attachment.isSubmitting()
                && readOnly == shouldBeReadOnly();
    }

    private void rememberBinding() {
        boundMessage = message;
        boundAttachment = (A2uiCardAttachment) message.getAttachment();
        boundMessageId = message.getUuid();
        boundEnvelope = boundAttachment.toJson(false);
        // Stores a copy, so later in-place changes to the resources' Configuration cannot alter
        // the snapshot.
        boundConfiguration = new Configuration(cardView.getResources().getConfiguration());
        boundUiConfig = ConfigManager.getInstance().getUiConfig();
    }

    /**
     * Resets to a visible, editable state before a new parse; a holder hidden by an earlier bind
     * becomes visible again here.
     */
    private void clearContent() {
        releaseCardView();
        parsedCard = null;
        formValues = null;
        readOnly = false;
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }
    }

    private void hideCardView() {
        releaseCardView();
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the outline copy and the snapshot and resets the card view, so the next bind cannot
     * reuse stale views.
     */
    private void releaseCardView() {
        bubbleOutlineDrawable = null;
        bubbleOutlineResource = 0;
        boundMessage = null;
        boundAttachment = null;
        boundMessageId = null;
        boundEnvelope = null;
        boundConfiguration = null;
        boundUiConfig = null;
        if (cardView != null) {
            cardView.reset();
        }
    }

    private void addSubmittedCardMessage(IMMessage message, A2uiCardAttachment attachment,
                                         FormValues formValues, List<RepeatContext> repeatContexts,
                                         JSONObject runtimeBindingData) {
        if (message == null || attachment == null || formValues == null) {
            return;
        }
        try {
            // Starts from the current serialized attachment and replaces three cardMsg fields:
            // bindingData, formValues and readonly. Any failure, including a missing cardMsg,
            // means no copy is saved; errors are logged.
            JSONObject json = new JSONObject(attachment.toJson(false));
            JSONObject cardMsg = json.optJSONObject("cardMsg");
            if (cardMsg == null) {
                return;
            }
            JSONObject bindingData = submittedRuntimeData(runtimeBindingData, repeatContexts);
            try {
                cardMsg.put("bindingData", bindingData);
            } catch (JSONException e) {
                // Ignored.
            }
            JSONObject submittedValues = formValuesForSubmittedCard(formValues, repeatContexts).toJson();
            try {
                cardMsg.put("formValues", submittedValues);
            } catch (JSONException e) {
                // Ignored.
            }
            try {
                cardMsg.put("readonly", true);
            } catch (JSONException e) {
                // Ignored.
            }

            // The copy is rebuilt from the edited JSON, marked outgoing and sent, and saved only
            // locally.
            YsfAttachment cardAttachment = new A2uiCardAttachment();
            cardAttachment.fromJson(json);
            IMMessage cardMessage = UnicornMessageBuilder.buildCustomMessage(
                    message.getSessionId(), cardAttachment);
            cardMessage.setDirect(MsgDirectionEnum.Out);
            cardMessage.setStatus(MsgStatusEnum.success);
            NIMClient.getService(YsfService.class).saveMessageToLocal(cardMessage, true);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "save submitted card message failed", e);
        }
    }

    private FormValues formValuesForSubmittedCard(FormValues formValues,
                                                  List<RepeatContext> repeatContexts) {
        // Without repeat contexts every value is kept as a copy.
        if (repeatContexts == null || repeatContexts.isEmpty()) {
            return formValues.copy();
        }
        // Keeps the values of non-repeat keys and of the current repeat item, renumbering each
        // context's index to [0]. Example: context "items" at index 2 turns keys name,
        // items[2].qty and items[1].qty into name and items[0].qty.
        FormValues submitted = new FormValues();
        // Assumes toMap returns a LinkedHashMap, which keeps the original key order in the result.
        Map<String, Object> values = (LinkedHashMap<String, Object>) formValues.toMap();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String key = entry.getKey();
            if (!isCurrentRepeatFormValue(key, repeatContexts)) {
                continue;
            }
            // Rewrites the current repeat index of each context to [0].
            for (RepeatContext context : repeatContexts) {
                String repeatData = context.getPath();
                if (repeatData.length() == 0) {
                    continue;
                }
                key = key.replace(repeatData + "[" + context.getIndex() + "]", repeatData + "[0]");
            }
            submitted.putValue(key, entry.getValue());
        }
        return submitted;
    }

    private boolean isCurrentRepeatFormValue(String key, List<RepeatContext> repeatContexts) {
        // Keys without '[' are always kept.
        if (key == null || key.indexOf('[') < 0) {
            return true;
        }
        boolean hasRepeatKey = false;
        // A key with '[' is kept only if it contains at least one context path followed by '[',
        // and each such path carries that context's current index. Example: "tags[0]" with only an
        // "items" context is dropped.
        for (RepeatContext context : repeatContexts) {
            String repeatData = context.getPath();
            if (repeatData.length() == 0 || key.indexOf(repeatData + "[") < 0) {
                continue;
            }
            hasRepeatKey = true;
            if (key.indexOf(repeatData + "[" + context.getIndex() + "]") < 0) {
                return false;
            }
        }
        return hasRepeatKey;
    }

    // Nests each repeat context's data, innermost first, as a single-element array under its parent's path.
    private JSONObject submittedRuntimeData(JSONObject runtimeBindingData,
                                            List<RepeatContext> repeatContexts) {
        // Both the root and every context's data are copied, so the caller's JSON is never
        // modified.
        JSONObject root = copyJsonObject(runtimeBindingData);
        if (repeatContexts == null || repeatContexts.isEmpty()) {
            return root;
        }
        // Example: contexts orders at index 1 with data O, and items at index 3 with data I. This
        // gives a copy of O with items set to [I], and root.orders set to [that copy].
        JSONObject child = copyJsonObject(repeatContexts.get(repeatContexts.size() - 1).getData());
        for (int i = repeatContexts.size() - 2; i >= 0; i--) {
            RepeatContext parentContext = repeatContexts.get(i);
            RepeatContext childContext = repeatContexts.get(i + 1);
            JSONObject parent = copyJsonObject(parentContext.getData());
            putRepeatArray(parent, childContext.getPath(), child);
            child = parent;
        }
        putRepeatArray(root, repeatContexts.get(0).getPath(), child);
        return root;
    }

    /**
     * Stores a one-element array holding item, or an empty object when item is null. Null parents
     * and empty paths are ignored.
     */
    private void putRepeatArray(JSONObject parent, String path, JSONObject item) {
        if (parent == null || TextUtils.isEmpty(path)) {
            return;
        }
        JSONArray array = new JSONArray();
        array.put(item == null ? new JSONObject() : item);
        // An existing key that literally equals the path, dots included, is replaced directly.
        if (parent.has(path)) {
            try {
                parent.put(path, array);
            } catch (JSONException e) {
                // Ignored.
            }
            return;
        }

        // Otherwise the dotted path is walked. For example, "a.b" sets parent.a.b to the array. A
        // missing or non-object step is replaced by a new object.
        String[] parts = path.split("\\.");
        JSONObject current = parent;
        for (int i = 0; i < parts.length - 1; i++) {
            JSONObject child = current.optJSONObject(parts[i]);
            if (child == null) {
                child = new JSONObject();
                try {
                    current.put(parts[i], child);
                } catch (JSONException e) {
                    // Ignored.
                }
            }
            current = child;
        }
        try {
            current.put(parts[parts.length - 1], array);
        } catch (JSONException e) {
            // Ignored.
        }
    }

    /**
     * Deep-copies through a string round trip; a null source or a failed copy yields an empty
     * object.
     */
    private JSONObject copyJsonObject(JSONObject source) {
        if (source == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(source.toString());
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "copy json failed", e);
            return new JSONObject();
        }
    }

    private int resolveA2uiBubbleBackground(ParsedCard parsedCard) {
        // -1 without a parsed document; otherwise the style color when fully opaque, else transparent.
        if (parsedCard == null || parsedCard.getDocument() == null
                || parsedCard.getDocument().getRoot() == null) {
            return UNRESOLVED_BACKGROUND;
        }
        int color = A2uiTheme.resolveBackgroundColor(
                parsedCard.getDocument().getRoot().getProperty("style"), UNRESOLVED_BACKGROUND);
        // Example: 0xFF336699 is used as it is, while 0x80336699 gives a transparent bubble.
        return Color.alpha(color) == FILLED_ALPHA ? color : Color.TRANSPARENT;
    }

    private void restoreA2uiBubbleBackground(int fillColor) {
        int background = isReceivedMessage()
                ? R.drawable.ysf_message_left_bg_no_padding_selector
                : R.drawable.ysf_message_right_bg_no_padding_selector;
        // Resetting the resource on every call discards the tint from an earlier bind. mutate()
        // keeps the color filter from reaching other drawables that share the same constant state.
        contentContainer.setBackgroundResource(background);
        Drawable drawable = contentContainer.getBackground();
        if (drawable != null) {
            drawable = drawable.mutate();
            // SRC_IN fills the bubble's shape with fillColor, so -1 paints it opaque white and
            // Color.TRANSPARENT hides it.
            drawable.setColorFilter(fillColor, PorterDuff.Mode.SRC_IN);
            // The outline copy gets no color filter, since only its shape is used. It is rebuilt
            // only when missing or when the side changed, and it stays null if the drawable has no
            // constant state.
            if (bubbleOutlineDrawable == null || bubbleOutlineResource != background) {
                Drawable.ConstantState constantState = drawable.getConstantState();
                bubbleOutlineDrawable = constantState == null
                        ? null : constantState.newDrawable(contentContainer.getResources()).mutate();
                bubbleOutlineResource = background;
            }
            cardView.applyCardBackground(contentContainer, drawable, UNRESOLVED_BACKGROUND);
        }
        // Forces the clip to be recomputed from the current outline copy.
        cardRoot.invalidateOutline();
    }
}
