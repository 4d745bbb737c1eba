/*
 * Shows stickers on top of an image view and lets the user drag, pinch, rotate, resize, delete and
 * select them by touch. Stickers live in stickerList and are drawn in list order by onDraw. The
 * one in currentSticker also gets a dashed outline and corner icons. onTouchEvent records a
 * TouchState on ACTION_DOWN or ACTION_POINTER_DOWN, changes the sticker's matrix on ACTION_MOVE
 * according to that state, and settles delete or deselect on ACTION_UP, reporting each step to
 * mStickerOperation. Every path that changes a matrix then calls converse(), and the corner values
 * in dst drive both drawing and icon hit tests.
 */
package com.example.stickerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.common.DrawableRes
import app.common.TouchGeometry
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import java.util.Collections
import kotlin.math.sqrt

/**
 * An AppCompatImageView whose own image is painted first by super.onDraw, with the stickers
 * painted over it.
 */
class StickerView : AppCompatImageView {

    /**
     * Gesture mode chosen when a touch starts; ACTION_MOVE reads it to pick dragging,
     * single-finger rotate and scale, or two-finger pinch, and ACTION_UP reads it to pick delete,
     * keep selection or deselect.
     */
    enum class TouchState {
        TOUCHING_INSIDE,
        TOUCHING_OUTSIDE,
        PRESS_DELETE,
        PRESS_COLOR,
        PRESS_EDIT,
        PRESS_SCALE_AND_ROTATE,
        DOUBLE_TOUCH,
        NONE,
    }

    /**
     * Callbacks fired from onTouchEvent and the add methods; all receive a non-null sticker except
     * onStickerSelectionChanged, which gets null right after a delete.
     */
    interface OperationListener{
        fun onStickerAdded(sticker: Sticker)
        fun onStickerColorPressed(sticker: Sticker)
        fun onStickerTouchedInside(sticker: Sticker)
        fun onStickerDeleted(sticker: Sticker)
        fun onStickerSelectionChanged(sticker: Sticker?)
        fun onStickerRotateOrZoomPressed(sticker: Sticker)
        fun onStickerTouchedOutside(sticker: Sticker)
        fun onStickerEditPressed(sticker: Sticker)
    }

    /**
     * Stickers in draw order, so later entries are painted over earlier ones. It is created in
     * initView, so the !! uses elsewhere rely on a constructor having run.
     */
    var stickerList: ArrayList<Sticker>? = null
        private set
    private lateinit var closeBitmap: Bitmap
    private lateinit var rotateBitmap: Bitmap
    private lateinit var colorBitmap: Bitmap
    private lateinit var editBitmap: Bitmap

    /**
     * Selected sticker that gets the outline, the icons and all gestures; null when nothing is
     * selected, and then the icon hit tests return false.
     */
    private var currentSticker: Sticker? = null
    /**
     * Position of pointer 0 at the end of the previous touch event, used by ACTION_MOVE to work
     * out the drag delta.
     */
    private lateinit var lastTouchPoint: PointF
    private var touchState: TouchState? = null
    private lateinit var linePaint: Paint

    var maxStickerCount = 0
    var minStickerSizeScale = 0f
    var imageBeginScale = 0f
    var closeIcon = 0
    var rotateIcon = 0
    var colorIcon = 0
    var closeSize = 0
    var rotateSize = 0
    var outLineWidth = 0
    var outLineColor = 0
    /**
     * When true, onTouchEvent consumes every event without acting on it.
     */
    private var locked = false

    var mStickerOperation:OperationListener? = null

    /**
     * Each constructor runs initAttributes before initView, because the outline paint and icon
     * bitmaps read the sizes and color that initAttributes loads.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initAttributes(context, attrs)
        initView(context)
    }

    fun setLock(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Wraps the bitmap in a GifSticker, appends it on top and makes it the selection; it is sized
     * and centered on the next draw, and the method always returns true.
     */
    fun addGifSticker(bitmap: Bitmap, path: String):Boolean{
        val gifSticker = GifSticker(context, bitmap, path)
        stickerList!!.add(gifSticker)
        currentSticker = gifSticker
        mStickerOperation?.onStickerAdded(gifSticker)
        invalidate()
        return true
    }

    /**
     * Same flow as addGifSticker for a ready-made text sticker: appended on top, selected,
     * reported and redrawn.
     */
    fun addTextSticker(textSticker: TextSticker):Boolean{
        stickerList!!.add(textSticker)
        currentSticker = textSticker
        mStickerOperation?.onStickerAdded(textSticker)
        invalidate()
        return true
    }

    /**
     * Single PointF reused by getMidPoint; it holds the pinch pivot captured at
     * ACTION_POINTER_DOWN, which stays fixed during the moves that follow.
     */
    private var midPoint = PointF()

    /**
     * 获取两个触点的中点
     */
    fun getMidPoint(event: MotionEvent?): PointF {
        // With fewer than two pointers the midpoint is reset to (0, 0) rather than left holding
        // the last pinch.
        if (event == null || event.pointerCount < 2) {
            midPoint.set(0f, 0f)
            return midPoint
        }
        try {
            // 两个触点的坐标和
            val x = event.getX(0) + event.getX(1)
            val y = event.getY(0) + event.getY(1)
            midPoint.set(x / 2, y / 2)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return midPoint
    }

        /**
         * Centers an icon on an opaque white disk of diameter size on a transparent square; for
         * example size 69 with a 34 px icon gives offset 69/2 - 34/2 = 34 - 17 = 17 in integer
         * math.
         */
        fun createCircleBitmap(bit: Bitmap, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // 设置画布全透明
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)

        val r = size/2f
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        canvas.drawCircle(r,r, r, paint)
        canvas.drawBitmap(bit, ((size/2)-(bit.width/2)).toFloat(), ((size/2)-(bit.height/2)).toFloat(),null)

        return bitmap
    }

    /**
     * Finger distance and angle from the previous two-finger event; scaleAndRotate uses them as
     * the baseline for its next step, and a distance of 0 means there is no baseline yet.
     */
    private var lastDistance = 0f
    private var lastAngle = 0f

    @SuppressLint("ResourceType")
    fun initAttributes(context: Context,attrs: AttributeSet?){
        val ta = this.context.obtainStyledAttributes(attrs, R.styleable.StickerView)
        try{
            imageBeginScale = ta.getFloat(R.styleable.StickerView_m_image_init_scale, 0.5f)
            maxStickerCount = ta.getInt(R.styleable.StickerView_m_max_count,20)
            minStickerSizeScale =
                ta.getFloat(R.styleable.StickerView_m_image_min_size_scale, 0.5f)
            closeIcon = ta.getResourceId(R.styleable.StickerView_m_close_icon,DrawableRes.sticker_closed)
            rotateIcon = ta.getResourceId(R.styleable.StickerView_m_rotate_icon,DrawableRes.sticker_rotate)
            closeSize = ta.getDimensionPixelSize(
                R.styleable.StickerView_m_close_icon_size,
                dpToPx(context, 25f)
            )
            rotateSize = ta.getDimensionPixelSize(
                R.styleable.StickerView_m_rotate_icon_size,
                dpToPx(context, 25f)
            )
            outLineWidth = ta.getDimensionPixelSize(
                R.styleable.StickerView_m_outline_width,
                dpToPx(context, 1f)
            )
            outLineColor =
                ta.getColor(R.styleable.StickerView_m_outline_color, Color.WHITE)
        }finally {
            ta.recycle()
        }
    }

    /**
     * Builds the dashed outline paint and the four icon bitmaps. Each drawable is scaled to half
     * the icon size, then centered on a white circle of the full size; the color and edit icons
     * reuse rotateSize.
     */
    fun initView(context: Context) {
        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = outLineWidth.toFloat()
        linePaint.color = outLineColor
        // Dash pattern of 15 px drawn and 8 px gap, starting 10 px into the pattern.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(15f, 8f), 10f)
        val bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.color = Color.BLACK
        bgPaint.style = Paint.Style.FILL
        stickerList = ArrayList()
        var closeBitmap = BitmapFactory.decodeResource(resources, DrawableRes.sticker_ic_close)
        closeBitmap = Bitmap.createScaledBitmap(closeBitmap,closeSize/2,closeSize/2,true)
        this.closeBitmap = createCircleBitmap(closeBitmap,closeSize)
        var rotateBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_sticker_zoom)
        rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap,rotateSize/2,rotateSize/2,true)
        this.rotateBitmap = createCircleBitmap(rotateBitmap,rotateSize)

        var colorBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_sticke_dropper)
        colorBitmap = Bitmap.createScaledBitmap(colorBitmap,rotateSize/2,rotateSize/2,true)
        this.colorBitmap = createCircleBitmap(colorBitmap,rotateSize)

        var editBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_sticker_edit)
        editBitmap = Bitmap.createScaledBitmap(editBitmap,rotateSize/2,rotateSize/2,true)
        this.editBitmap = createCircleBitmap(editBitmap,rotateSize)


        lastTouchPoint = PointF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStickers(canvas)
    }

    fun drawStickers(canvas: Canvas) {   //根据画笔的信息去绘制

        // A sticker is laid out on its first draw, because measuredWidth and measuredHeight are
        // only known after measuring.
        for (sticker in stickerList!!) {
            if (!sticker.isInit){
                // Example: view width 1000, imageBeginScale 0.5, bitmapScale 2 and sticker width
                // 250 give currentWidth 500, currentHeight 250 and scale 2. With
                // minStickerSizeScale 0.5 this gives minStickerSize sqrt(500² + 250²) · 0.5 / 2 ≈
                // 559 · 0.25 ≈ 139.8. The scaled sticker is then moved to the view's center.
                var currentWidth = imageBeginScale*measuredWidth
                var currentHeight = currentWidth/sticker.bitmapScale

                var scale = currentWidth/sticker.width
                sticker.minStickerSize = sqrt((currentWidth*currentWidth).toDouble()+currentHeight.toDouble()*currentHeight).toFloat()*minStickerSizeScale/2

                sticker.matrix!!.postScale(scale,scale)
                sticker.matrix!!.postTranslate((measuredWidth-currentWidth)/2,(measuredHeight-currentHeight)/2)

                // converse runs before isInit is set, so dst already holds the placed corners when
                // the outline and icons read it in this same pass.
                sticker.converse()
                sticker.isInit = true
            }
            sticker.draw(canvas)

            // Only the selected sticker gets the outline, which joins the four dst corners in
            // order 0, 1, 2, 3 and back, plus its icons.
            val isLastSticker = sticker === currentSticker
            if (isLastSticker){
                canvas.drawLine(sticker.dst[0],sticker.dst[1],sticker.dst[2],sticker.dst[3],linePaint)
                canvas.drawLine(sticker.dst[2],sticker.dst[3],sticker.dst[4],sticker.dst[5],linePaint)
                canvas.drawLine(sticker.dst[4],sticker.dst[5],sticker.dst[6],sticker.dst[7],linePaint)
                canvas.drawLine(sticker.dst[6],sticker.dst[7],sticker.dst[0],sticker.dst[1],linePaint)
                drawIcons(sticker, canvas)
            }else{
                // Stickers other than the selection have isSelected cleared before being drawn.
                sticker.isSelected = false
                sticker.draw(canvas)
            }
        }
    }

    /**
     * Draws icons centered on dst corners: close on corner 0 and rotate on corner 2; text stickers
     * also get color on corner 1 and edit on corner 3. The isIn*Icon tests check the same corners.
     */
    fun drawIcons(sticker: Sticker, canvas: Canvas){
        val dst = sticker.dst
        //关闭图标
        canvas.drawBitmap(closeBitmap,dst[0] - closeBitmap.width/2, dst[1] - closeBitmap.height/2,null)

        canvas.drawBitmap(rotateBitmap,dst[4] - rotateBitmap.width/2, dst[5] - rotateBitmap.height/2,null)

        if(sticker is TextSticker) {
            canvas.drawBitmap(
                colorBitmap,
                dst[2] - colorBitmap.width / 2,
                dst[3] - colorBitmap.height / 2,
                null
            )
            canvas.drawBitmap(
                editBitmap,
                dst[6] - editBitmap.width / 2,
                dst[7] - editBitmap.height / 2,
                null
            )
        }
    }

    /**
     * Only pointer 0 drives the single-finger logic; its position is stored into lastTouchPoint at
     * the end unless a branch returns early.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var curX = event.getX(0)
        var curY = event.getY(0)
        val action = event.action and MotionEvent.ACTION_MASK

        //设置了贴图锁定，所有的操作，将不在有效，直接返回true
        if (locked){
            return true
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {   //点击 只要点击了中间或者上，左，右，都会有
                // Icons are tested before the sticker body, in the order close, rotate, color,
                // edit, so a press on an icon that overlaps a sticker takes the icon action. Each
                // test returns false with no selection, which keeps the !! in these callbacks from
                // failing.
                if (isInCloseIcon(curX, curY)) {
                    touchState = TouchState.PRESS_DELETE
                    return true
                }
                if(isInRotateIcon(curX,curY)){
                    mStickerOperation?.onStickerRotateOrZoomPressed(currentSticker!!)
                    touchState = TouchState.PRESS_SCALE_AND_ROTATE
                    return true
                }
                if(isInColorIcon(curX,curY)){
                    mStickerOperation?.onStickerColorPressed(currentSticker!!)
                    touchState = TouchState.PRESS_COLOR
                    return true
                }
                if(isInEditIcon(curX,curY)){
                    mStickerOperation?.onStickerEditPressed(currentSticker!!)
                    touchState = TouchState.PRESS_EDIT
                    return true
                }
                // Otherwise the press selects the sticker that contains it, or marks the touch as
                // outside so that ACTION_UP deselects.
                touchState = if (selectStickerAt(curX, curY)) { //查找并选择被点击的sticker
                    mStickerOperation?.onStickerTouchedInside(currentSticker!!)
                    TouchState.TOUCHING_INSIDE
                } else {
                    TouchState.TOUCHING_OUTSIDE
                }
            }
            // A second finger captures the pivot, distance and angle baselines; DOUBLE_TOUCH is
            // set only when both pointers fall inside stickers, and the second selectStickerAt
            // call can leave the sticker under pointer 1 selected.
            MotionEvent.ACTION_POINTER_DOWN  -> {
                midPoint = getMidPoint(event)
                lastDistance = TouchGeometry.getTouchDistance(event);
                lastAngle = TouchGeometry.getTouchAngle(event);
                if (selectStickerAt(event.getX(0), event.getY(0))) {
                    if (selectStickerAt(event.getX(1), event.getY(1))){
                        touchState = TouchState.DOUBLE_TOUCH
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Delta from the previous event's pointer 0; only the TOUCHING_INSIDE branch uses
                // it.
                val tx = curX - lastTouchPoint.x
                val ty = curY - lastTouchPoint.y
                if(touchState == TouchState.PRESS_SCALE_AND_ROTATE){
                    Log.d("TAGs", "Click")
                    updateSingleTouchSticker(curX, curY)
                }
                if (touchState == TouchState.DOUBLE_TOUCH) {
                    scaleAndRotate(event)
                }
                if (touchState == TouchState.TOUCHING_INSIDE) {
                    translateSticker(tx, ty)
                }
                invalidate()
            }
            // Lifting any finger of a pinch ends the gesture; the state becomes NONE, so the
            // finger left down does not start a drag.
            MotionEvent.ACTION_POINTER_UP -> {
                lastDistance = 0f;
                lastAngle = 0f;
                touchState = TouchState.NONE
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // A delete happens only if the finger is released still inside the close icon;
                // releasing elsewhere falls through to the checks below.
                if (touchState == TouchState.PRESS_DELETE) {
                    if (isInCloseIcon(curX, curY)) {
                        mStickerOperation?.onStickerDeleted(currentSticker!!)
                        mStickerOperation?.onStickerSelectionChanged(null)
                        stickerList!!.remove(currentSticker)
                        currentSticker = null
                        invalidate()
                        return true
                    }
                }
                //查看贴图移动
                if (touchState == TouchState.TOUCHING_INSIDE || touchState == TouchState.PRESS_SCALE_AND_ROTATE) {
                    touchState = TouchState.NONE
                    mStickerOperation?.onStickerSelectionChanged(currentSticker!!)
                    invalidate()
                    return true
                }
                //如果点击的是外面
                if (currentSticker != null) {
                    mStickerOperation?.onStickerSelectionChanged(currentSticker!!)
                }
                // A tap outside every sticker clears the selection, after
                // onStickerSelectionChanged has already reported the old sticker.
                if(touchState == TouchState.TOUCHING_OUTSIDE){
                    if (currentSticker != null) {
                        mStickerOperation?.onStickerTouchedOutside(currentSticker!!)
                    }
                    currentSticker = null
                    invalidate()
                }
            }
        }
        lastTouchPoint.set(curX, curY)
        return true
    }

    /**
     * Rounds to the nearest pixel: 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, which
     * truncates to 69.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return ((dp * density) + 0.5f).toInt()
    }

    /**
     * Tests stickers in list order against each boundPath, clipped to the view bounds so points
     * outside the view never match, and selects the first hit. The hit is swapped with the last
     * entry so it draws on top, and the old last entry takes its index. The method returns right
     * after the swap, so the loop never runs over the changed list.
     */
    fun selectStickerAt(x:Float, y:Float): Boolean {
        for (sticker in stickerList!!) {
            val region = Region()
            region.setPath(sticker.boundPath!!, Region(0,0,measuredWidth,measuredHeight))
            if (region.contains(x.toInt(), y.toInt())){
                currentSticker = sticker
                val index = stickerList!!.indexOf(sticker)
                //将选中的移动到数组最后面
                Collections.swap(stickerList!!,index,stickerList!!.size-1)
                return true
            }
        }
        return false
    }

    /**
     * Straight-line distance between the two points, taken as the length of a one-segment path.
     */
    fun calculateLength(x1:Float, y1:Float, x2:Float, y2:Float):Float{
        val path = Path()
        path.moveTo(x1, y1)
        path.lineTo(x2,y2)
        val pathMeasure = PathMeasure(path, false)
        return pathMeasure.length
    }

    /**
     * Handles dragging the rotate icon. It maps the two points in rotateSrcPts onto the sticker's
     * center (the midpoint of corners 0 and 2) and the finger, so one setPolyToPoly gives
     * translation, rotation and uniform scale together. The matrix is rebuilt from reset each time
     * instead of being accumulated.
     */
    fun updateSingleTouchSticker(touchX:Float, touchY:Float){
        val sticker  = currentSticker!!

        val srcPts = sticker.rotateSrcPts
        val rotatePoint = FloatArray(4)

        rotatePoint[0] = (sticker.dst[0]+sticker.dst[4])/2
        rotatePoint[1] = (sticker.dst[1]+sticker.dst[5])/2

        var rotateX = touchX
        var rotateY = touchY
        //计算点击点到中点距离
        var cur_rotate_length = calculateLength(rotatePoint[0],rotatePoint[1],rotateX,rotateY)
        // Keeps the finger at least minStickerSize from the center by pushing it outward along the
        // same direction. For example, center (100, 100), finger (110, 100) and minStickerSize 40
        // give distance 10 and the point (100 + 40 · 10 / 10, 100) = (140, 100).
        if (cur_rotate_length < sticker.minStickerSize){
            rotateX = sticker.minStickerSize*(rotateX - rotatePoint[0])/cur_rotate_length + rotatePoint[0]
            rotateY = sticker.minStickerSize*(rotateY - rotatePoint[1])/cur_rotate_length + rotatePoint[1]
        }

        rotatePoint[2] = rotateX
        rotatePoint[3] = rotateY

        var m = sticker.matrix!!
        m.reset()
        m.setPolyToPoly(srcPts, 0, rotatePoint, 0, 2)
        sticker.converse()
    }

    /**
     * 旋转缩放
     * @param event
     */
    fun scaleAndRotate(event: MotionEvent) {
        // One pinch step: scales by the ratio of finger distances and rotates by the change in
        // finger angle, both about the midPoint captured at ACTION_POINTER_DOWN.
        if (event.pointerCount < 2) return
        val currentSticker = currentSticker
        val rotate_point = FloatArray(4)
        rotate_point[0] = (currentSticker!!.dst[0]+ currentSticker.dst[4])/2
        rotate_point[1] = (currentSticker.dst[1]+ currentSticker.dst[5])/2

        // Half-diagonal of the sticker, from its center to corner 2; it stops shrinking once this
        // reaches minStickerSize.
        var cur_rotate_length = calculateLength(rotate_point[0], rotate_point[1], currentSticker.dst[4], currentSticker.dst[5])

        val newDistance = TouchGeometry.getTouchDistance(event)
        val newAngle = TouchGeometry.getTouchAngle(event)
        // Example: a finger distance growing from 200 to 250 scales by 1.25. Shrinking to 160
        // scales by 0.8 only while the half-diagonal exceeds minStickerSize, but the rotation is
        // applied either way.
        if (lastDistance != 0f) {
            val m = currentSticker.matrix
            //缩放
            if (newDistance - lastDistance > 0){
                m!!.postScale(newDistance / lastDistance, newDistance / lastDistance,midPoint.x,midPoint.y);
            }else{
                if (cur_rotate_length > currentSticker.minStickerSize){
                    m!!.postScale(newDistance / lastDistance, newDistance / lastDistance,midPoint.x,midPoint.y);
                }
            }
            //旋转
            m!!.postRotate(newAngle-lastAngle,midPoint.x,midPoint.y);
            currentSticker.converse()
        }
        // The baselines move forward on every call, so each move applies only the change since the
        // previous one.
        lastDistance = newDistance;
        lastAngle = newAngle;
    }

    /**
     * Drag: shifts the selected sticker by the pointer delta, and does nothing when no sticker is
     * selected.
     */
    fun translateSticker(mDx:Float, mDy:Float){
        if (currentSticker != null) {
            currentSticker!!.matrix!!.postTranslate(mDx, mDy)
            currentSticker!!.converse()
        }
    }

    /**
     * Hit square the size of the close bitmap, centered on corner 0 where that icon is drawn.
     */
    fun isInCloseIcon(curX:Float,curY:Float): Boolean{
        if(currentSticker == null){
            return false
        }
        val dst = currentSticker?.dst!!
        val centerX = dst[0]
        val centerY = dst[1]
        val rect = RectF(centerX-closeBitmap.width/2,centerY-closeBitmap.height/2,
            centerX+closeBitmap.width/2,centerY+closeBitmap.height/2)
        return rect.contains(curX, curY)
    }

    /**
     * 判断缩放点是否在
     * @param curX
     * @param curY
     * @return
     */
    fun isInRotateIcon(curX:Float,curY:Float): Boolean{
        if(currentSticker == null){
            return false
        }
        val dst = currentSticker?.dst!!
        // Same square test as the close icon, centered on corner 2 where the rotate icon is drawn.
        val centerX = dst[4]
        val centerY = dst[5]
        val rect = RectF(centerX-rotateBitmap.width/2,centerY-rotateBitmap.height/2,
            centerX+rotateBitmap.width/2,centerY+rotateBitmap.height/2)
        return rect.contains(curX, curY)
    }

    fun isInColorIcon(curX:Float,curY:Float): Boolean{
        // Only text stickers draw this icon.
        if(currentSticker !is TextSticker){
            return false
        }
        val dst = currentSticker?.dst!!
        // Corner 1, matching where drawIcons places the color icon.
        val centerX = dst[2]
        val centerY = dst[3]
        val rect = RectF(centerX-colorBitmap.width/2,centerY-colorBitmap.height/2,
            centerX+colorBitmap.width/2,centerY+colorBitmap.height/2)
        return rect.contains(curX, curY)
    }

    fun isInEditIcon(curX: Float,curY: Float):Boolean{
        // Only text stickers draw this icon.
        if (currentSticker !is TextSticker){
            return false
        }
        val dst = currentSticker?.dst!!
        // Corner 3, matching where drawIcons places the edit icon; the square uses the color
        // bitmap's size, and both bitmaps are built at rotateSize.
        val centerX = dst[6]
        val centerY = dst[7]
        val rect = RectF(centerX - colorBitmap.width/2,centerY-colorBitmap.height/2,
        centerX+colorBitmap.width/2,centerY+colorBitmap.height/2)
        return rect.contains(curX,curY)
    }

    /**
     * Calls release on every sticker but leaves them all in stickerList.
     */
    fun releaseStickers(){
        stickerList?.forEach { sticker ->
            sticker.release()
        }
    }
}
