/*
 * Measures a drawn annotation and turns the result into calibrated units. The measurement is a
 * straight line, a freehand length, a freehand polygon area, a rectangle area or an ellipse area.
 * setParams measures the shape in pixels once, then converts it with the calibration shared
 * through CalibrationLine (calibrationValue, lengthUnits, isCalibrated). getDisplayText renders
 * the stored BigDecimal either as feet, inches and sixteenths or as metric text. Paint, rectangle
 * and arrow-segment helpers support drawing, and the static JSON methods save and restore type,
 * unit, value, points, start, end and frame. Loading also keeps the raw double coordinates, and a
 * later setParams call measures from those instead of its float arguments.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.Log;

import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.Enums.CalibratorLengthUnits;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeasurementObject 
{
    /**
     * Arrow geometry used by getLines: ARROW_LENGTH scales the barb length and ARROW_ANGLE is a
     * radian angle passed alongside Math.PI/2 for the barbs. The FOR_ARROW_GAP parameter of
     * getLines shadows the FOR_ARROW_GAP constant, so inside that method the caller's value wins.
     */
    public static final float ARROW_LENGTH  = 50.0f,
    ARROW_ANGLE = 0.5235988f,
    FOR_ARROW_GAP= 50.0f;
    /**
     * Scale, in digits after the decimal point, for every BigDecimal division in this class; each
     * of those divisions rounds HALF_UP.
     */
    public static final int CALCULATION_PRECISION = 10;
    public static final int MEASUREMENT_FONT_SIZE = 12;
    public static final float TEXT_SIZE = 70;
    public static final float TEXT_RECT_OFFSET = 20f;
    /**
     * Used only by the ellipse area formula; the angle code in getLines uses Math.PI.
     */
    public static final double PI = 3.14159265;
    public static final float SETTINGS_TEXT_SIZE_FACTOR = 0.2f;
    
    private final int TEXT_COLOR = Color.RED;   
	
    /**
     * Stored in type and written to the JSON "type" key. On load these strings decide how the
     * frame is rebuilt and whether the saved calibration value is restored.
     */
    final static String TYPE_MEASUREMENT_LINE                = "measurementLine",
    TYPE_MEASUREMENT_FREEHAND_LENGTH    = "measurementFreehandLength",
    TYPE_MEASUREMENT_FREEHAND_AREA      = "measurementFreehandArea",
    TYPE_MEASUREMENT_ELLIPSE            = "measurementCircle",
    TYPE_MEASUREMENT_RECTANGLE          = "measurementSquare",
    TYPE_CALIBRATION_LINE               = "calibration";
	
    /**
     * Drawn points in view coordinates; they are multiplied by scaleFactor when saved and divided
     * by zoomLevelScaleFactor when loaded.
     */
    private ArrayList<PointF> 		apoints;
    private CalibratorLengthUnits 	unit;
    private PointF 	                start,end;
    /**
     * Held as [left, top, right, bottom]; it is saved as [x, y, width, height].
     */
    private float[] 				frame;

    private String 					type;
    /**
     * Measured quantity in calibrated units: a length for line tools and a squared length for the
     * area tools.
     */
    private BigDecimal             		value;
    
    /**
     * Area labels are built by appending a superscript two to the display unit of the matching
     * length.
     */
    private final String SQ_INCH = CalibratorLengthUnits.INCH.getDisplayUnit() + "\u00B2", // superscript two for square units
    				     SQ_FEET = CalibratorLengthUnits.FEET.getDisplayUnit() + "\u00B2",
				     	 SQ_METER = CalibratorLengthUnits.METER.getDisplayUnit() + "\u00B2",
				     	 SQ_CENTIMETER = CalibratorLengthUnits.CENTI_METER.getDisplayUnit() + "\u00B2";
  
    /**
     * Once true, setParams returns immediately, so the value is computed only once. The JSON
     * loader sets it for calibration lines so that their saved value survives.
     */
    private boolean paramsSet = false;
	/**
	 * Raw double coordinates read from JSON without dividing by the zoom factor. When
	 * originalFrame is set, setParams measures from these and scales pixelsPerInch by the page
	 * factor.
	 */
	private double originalFrame[];
	private PointD originalStart;
	private PointD originalEnd;
	private ArrayList<PointD> originalPoints;
    
    /**
     * Fields stay null until setParams, updateValues or getMeasurementObjectFromJson fills them.
     */
    public	MeasurementObject()
    {   
    }
    
    /**
     * - This method sets all the parameters related to the tool based on user input.
     * - The parameters are set only once for a measurement object.
     * - Calculates length, area and calibration of the corresponding object
     * @param inputFrame
     * @param unScaledDrawPoints
     * @param tool
     * @param pixelsPerInch
     */
    public void setParams(RectF inputFrame, ArrayList<PointF> unScaledDrawPoints, int tool, float pixelsPerInch)
    {    	
    	// Same measurement with an angle of zero.
    	setParams(inputFrame, unScaledDrawPoints, tool, pixelsPerInch, 0);
    }


    /**
     * Picks a pixel measurement by tool code, then passes it through calibrate. The margin is 1
     * for the three length tools and 2 for the three area tools, and it becomes the power applied
     * to the units-per-pixel ratio.
     */
    public void setParams(RectF inputFrameF, ArrayList<PointF> unScaledDrawPoints, int tool, float pixelsPerInch, float currentAngle)
    {    	
    	if(isParamsSet())
    		return;
    	BigDecimal mValue = new BigDecimal(0);
    	int margin = 0;
    	RectD inputFrame=new RectD();
    	ArrayList<PointD> scaledPoints=new ArrayList<PointD>();
    	// The page factor is applied only on the branch that reads the raw JSON originals, not on
    	// the branch using the float inputs.
    	float pageFactor = ((TileViewerActivity)DrawView.getActivityContext()).getTileViewerUtil().getPageFactor();
    	// A freshly drawn shape: the float frame and points are copied into double-precision
    	// types.
    	if(originalFrame==null){
	    	double left=inputFrameF.left;
	    	double top = inputFrameF.top;
	    	double right = inputFrameF.right*1;
	    	double bottom = inputFrameF.bottom*1;
	    	inputFrame.set(left, top, right, bottom);
	    	for(PointF point:unScaledDrawPoints)
	    	{
	    		scaledPoints.add(new PointD(point.x, point.y));
	    	}
    	}else{
    		// A reloaded shape: the frame and points come from the unscaled JSON values, so
    		// pixelsPerInch is multiplied by pageFactor before calibrating.
    		inputFrame.set(originalFrame[0] , originalFrame[1], originalFrame[2] , originalFrame[3]);
    		if(originalPoints!=null){
	    		for(PointD point:originalPoints)
		    	{
		    		scaledPoints.add(new PointD(point.x, point.y));
		    	}
    		}
    		pixelsPerInch*=pageFactor;
    	}
    	double width = Math.abs(inputFrame.width());
        double height = Math.abs(inputFrame.height());
        // A tap with no extent stores a zero value, the shared unit and the points. paramsSet
        // stays false, so a later call can still measure the shape.
        if(width==0 && height==0)
        {
        	setValue(new BigDecimal(0));
        	setUnit(CalibrationLine.lengthUnits);
        	setApoints(unScaledDrawPoints);
        	return;
        }
    	// Rectangle and ellipse use absolute width and height, so an inverted frame still gives a
    	// positive area. Example: a 200 by 100 ellipse frame gives 100 * PI * 50, about 15708
    	// square pixels.
    	switch(tool)
    	{
	    	case 94: // calibration line
	    		setType(TYPE_CALIBRATION_LINE);
	    		mValue = getLineLength(inputFrame);
	    		margin = 1;
	    		break;
    		case 93: // measurement line
	    		setType(TYPE_MEASUREMENT_LINE);		
	    		mValue = getLineLength(inputFrame);
	    		margin = 1;
	    		break;
    		case 89: // freehand area
    			setType(TYPE_MEASUREMENT_FREEHAND_AREA);
    			// Polygon area from the point list with the closing edge included; see
    			// computeArea(ArrayList).
    			mValue = computeArea(scaledPoints);
    			margin = 2;
    			break;
    		case 90: // freehand length
    			setType(TYPE_MEASUREMENT_FREEHAND_LENGTH);
    			mValue = getFreehandLength(scaledPoints);
    			margin  = 1;
    			break;
    		case 92: // rectangle
    			setType(TYPE_MEASUREMENT_RECTANGLE);
    			mValue = new BigDecimal(width*height);
    			margin = 2;
    			break;
    		case 91: // ellipse
    			setType(TYPE_MEASUREMENT_ELLIPSE);
    			mValue = new BigDecimal(width/2*PI*(height/2));//S=pi*R1*R2
    			margin  = 2;
    			break;
    		// An unknown tool keeps mValue at 0 and margin at 0, so calibrate multiplies by
    		// ratio^0 = 1 and the value stays 0.
    		default:
    			break;
    	}
    	// convert the pixel length/area into calibrated units
    	mValue = calibrate(mValue, pixelsPerInch, margin);
    	// For a calibration line (94) the computed value is not stored; type, unit and points are
    	// still set and the object is marked as set.
    	if(tool!=94)
    	setValue(mValue);
    	setUnit(CalibrationLine.lengthUnits);
    	setApoints(unScaledDrawPoints);
    	setParamsSet(true);
    	
    }

    /**
     * Adds only the segment between the last two points to the running value. The list needs at
     * least two points and value must already be non-null. Example: a last segment from (0,0) to
     * (30,40) is 50 pixels before calibration with margin 1.
     */
    public void addLengthToFreehand(ArrayList<PointF> unScaledDrawPoints, float pixelsPerInch) {
    	BigDecimal mValue = null;
    	int margin = 1;
		int x1= unScaledDrawPoints.size()-2;
		int x2= unScaledDrawPoints.size()-1;
		mValue = getLineLength(new RectD(unScaledDrawPoints.get(x1).x, unScaledDrawPoints.get(x1).y, unScaledDrawPoints.get(x2).x, unScaledDrawPoints.get(x2).y));
    	mValue = calibrate(mValue, pixelsPerInch, margin);
    		setValue(getValue().add(mValue));
    	
	}

    void setStartEndPoints(PointF inputFrameStart, PointF inputFrameEnd)
    {
    	setStart(inputFrameStart);
    	setEnd(inputFrameEnd);
    }
    
    
    
    /**
     * currently pass the margin as the exponential value of the length/area units.
     * @param mValue
     * @param pixelsPerInch
     * @param margin
     * @return
     */
    private BigDecimal    calibrate(BigDecimal mValue, float pixelsPerInch, double margin)
    {
    	// The ratio is calibrationValue / pixelsPerInch, kept to 10 decimal places, raised to
    	// margin, then multiplied into mValue. Example: calibrationValue 2 and 100 pixels per inch
    	// give a ratio of 0.02, so 250 px becomes 5 and 10000 square px with margin 2 becomes
    	// 10000 * 0.0004 = 4. A pixelsPerInch of zero makes divide throw ArithmeticException.
    	return mValue.multiply(CalibrationLine.calibrationValue.divide(BigDecimal.valueOf(pixelsPerInch),CALCULATION_PRECISION,RoundingMode.HALF_UP).pow((int)margin));
    }
    
    /**
     * Builds a smoothed path in which each point is a quadratic control point and each curve ends
     * at the midpoint to the next point. The path therefore stops at the midpoint of the last two
     * points. Example: for (0,0), (10,0), (10,10) it moves to (0,0), curves to (5,0), then curves
     * via (10,0) to (10,5). The JSON loader uses it to bound freehand shapes.
     */
    public  Path    convertPointList(ArrayList<PointF> points)
   	{
   		Path freeHandPath = new Path();
   	
   		// With zero or one point the result is an empty path.
   		if(points.size() < 2)
   		{
   			return freeHandPath;
   		}
   		float x = points.get(0).x, y = points.get(0).y;
   		freeHandPath.moveTo(x, y);
   		
   		for(int i = 0; (i+1) < points.size(); i++)
   		{
   			x = points.get(i).x;
   			y = points.get(i).y;
   			
             freeHandPath.quadTo(x, y, (x + points.get(i+1).x)/2.0f, (y + points.get(i+1).y)/2.0f);
   		}   		
   		
   		return freeHandPath;
   	}
       
       

    /**
     * Get the measurementObject value wrapped in a string
     * @param toolType
     * @return
     */
    public String getDisplayText(int toolType)
    {
	    // Before calibration, every tool except the calibration line shows no text.
	    if(!CalibrationLine.isCalibrated && toolType!=AnnotationType.CALIBRATION_LINE)
	    {
	    	return "";	    	
	    }
	    boolean isArea = false;
	    if(toolType == AnnotationType.MEASUREMENT_FREEHAND_AREA|| toolType == AnnotationType.MEASUREMENT_ELLIPSE || toolType == AnnotationType.MEASUREMENT_RECTANGLE) isArea = true;
	    String unitStr = "";
	    // A missing unit falls back to the shared calibration unit and is stored on this object.
	    if(unit == null) unit = CalibrationLine.lengthUnits;
	    // Only INCH and CENTI_METER produce text; any other unit leaves the result empty.
	    switch(unit)
	    {
	    	case INCH:
	    		unitStr = getImpericalText(getValue(), isArea);
	    		break;
	    		
	    	case CENTI_METER:
	    		unitStr = getMetricText(getValue(), isArea);
	    		break;
	    }
	    return unitStr;	
    }
    
    /**
     * The value is in inches for lengths or square inches for areas. Areas switch to square feet
     * at 144 square inches or more: 288 shows as "2 ft²" and 100 as "100 in²". Lengths use the
     * feet-inch-fraction form.
     */
    private String getImpericalText(BigDecimal mValue, boolean isArea)
    {
    		String unitText = "";
	    	if(isArea)
	    	{
	    		unitText = "";
	    		BigDecimal tmp = mValue.divide(new BigDecimal(12*12),CALCULATION_PRECISION,RoundingMode.HALF_UP);
	    		if(tmp.compareTo(new BigDecimal(1))==-1)
	    		{
	    			unitText = formatValue(mValue) + " " + SQ_INCH;
	    		}else
	    		{
	    			unitText= formatValue(tmp) + " " + SQ_FEET;
	    		}	    	
	    	}else
	    	{
	    		unitText = getImperialFractionString(getImperialFractionValues(mValue));
	    	}
    	return unitText;
    }

	/**
	 * Returns {feet, inches, numerator, denominator}, with the fraction in sixteenths reduced.
	 * Example: 40.3 in gives 3 feet and a 4.3 in remainder, so 4 inches and 16 * 0.3 = 4.8, which
	 * rounds to 5; the result is {3, 4, 5, 16}.
	 */
	private BigInteger[] getImperialFractionValues(BigDecimal bdValue) {
		BigInteger biFeetValue = bdValue.divide(new BigDecimal(12),CALCULATION_PRECISION,RoundingMode.HALF_UP).toBigInteger();
		BigDecimal bdInchValue = bdValue.subtract(new BigDecimal(biFeetValue.multiply(BigInteger.valueOf(12))));

		double temp = bdInchValue.doubleValue();
		// The cast truncates, leaving the fractional inch for the sixteenths step.
		int inchValue = (int) temp;
		
		double tempDouble = 16d*(temp-inchValue);
		int numerator = (int) Math.round(tempDouble) ; // round to whole sixteenths.
		
		int denominator = 16;
		
		// Rounding can reach 16/16, which carries into a whole inch. Example: 11.97 in gives 11
		// inches and 15.52, rounded to 16, so 12 inches, and the next step makes that 1 foot.
		if(numerator == 16) {
			inchValue++;
			numerator = 0;
		}
		
		if(inchValue == 12) {
			inchValue = 0;
			biFeetValue = biFeetValue.add(BigInteger.ONE);
		}
		
		{
		// Halves numerator and denominator while the numerator is even and positive. Example:
		// 12/16 becomes 6/8, then 3/4 and stops because 3 is odd; 8/16 ends at 1/2. A zero
		// numerator keeps 16 as the denominator.
		while(true) {
			if(numerator%2==0 && numerator>0) {
				numerator/=2;
				denominator/=2;
				if(numerator==1) break;
				if(denominator==2) break;
			} else {
				break;
			}
		 }
		}
		return new BigInteger[] {biFeetValue, BigInteger.valueOf(inchValue), BigInteger.valueOf(numerator), BigInteger.valueOf(denominator) };

	}

	/**
	 * Joins the parts as feet with ', then inches, then a hyphen only when a fraction follows,
	 * then the fraction. An inch mark follows when inches or a fraction are present. Example:
	 * {3,4,5,16} gives 3'4-5/16" and {1,0,0,16} gives 1'. When every part is zero the result is
	 * 0".
	 */
	private String getImperialFractionString(BigInteger[] values) {
		StringBuilder imperialBuild = new StringBuilder();
		
		if(values[0].compareTo(BigInteger.ZERO)==1) {
			imperialBuild.append(values[0]);
			imperialBuild.append("'");
		}
		
		if(values[1].compareTo(BigInteger.ZERO)==1) {
			imperialBuild.append(values[1]);
			
			if(values[2].compareTo(BigInteger.ZERO)==1) {
				imperialBuild.append("-");
			}
		}
		
		if(values[2].compareTo(BigInteger.ZERO)==1) {
			imperialBuild.append(values[2]);
			imperialBuild.append("/");
			imperialBuild.append(values[3]);
		}
		
		if(values[1].compareTo(BigInteger.ZERO)==1 
		||	values[2].compareTo(BigInteger.ZERO)==1) {
			imperialBuild.append("\"");
		}
		
		if(imperialBuild.length()==0) {
			imperialBuild.append("0\"");
		}
		
		
		return imperialBuild.toString();
	}

	/**
	 * The value is in centimetres or square centimetres. Lengths of 100 cm or more show in metres,
	 * so 250 gives "2.5 m" and 80 gives "80 cm". Areas of 10000 square cm or more show in square
	 * metres.
	 */
	private String getMetricText(BigDecimal value, boolean isArea)
	{
		String unitText = "";
    	if(isArea)
    	{
    			BigDecimal tmp = value.divide(BigDecimal.valueOf(100*100),CALCULATION_PRECISION,RoundingMode.HALF_UP);
	    		if(tmp.compareTo(BigDecimal.ONE)==-1)
	    		{
	    			unitText = formatValue(value) +" "+ SQ_CENTIMETER;
	    		}else
	    		{
	    			unitText = formatValue(tmp) + " " + SQ_METER;
	    		}	    	    
	    	}else
	    	{
	    		BigDecimal tmp = value.divide(BigDecimal.valueOf(100),CALCULATION_PRECISION,RoundingMode.HALF_UP);
	    		if(tmp.compareTo(BigDecimal.ONE)==-1)
	    		{
	    			unitText = formatValue(value) + " " + CalibratorLengthUnits.CENTI_METER.getDisplayUnit();
	    		}else
	    		{
	    			unitText = formatValue(tmp) + " " + CalibratorLengthUnits.METER.getDisplayUnit();
	    		}    		
	    	}
    	return unitText;
	}   
	
    public String formatValue(double val)
    {
    	// Keeps at most two decimals and drops trailing zeros, so 3.14159 gives "3.14" and 2.50
    	// gives "2.5".
    	DecimalFormat df = new DecimalFormat("#.##");
    	return df.format(val);
    }
    public String formatValue(BigDecimal val)
    {
    	DecimalFormat df = new DecimalFormat("#.##");
    	return df.format(val);
    }

    
    /**
     * Get the text rect for the text, centered in the frame of measurementObject
     * @param inputFrame
     * @param mText
     * @param drawPainted
     * @return
     */
    RectF getTextRect(RectF inputFrame, String mText, Paint drawPainted, float zoomlevel)
    {
    	Rect textbounds=new Rect(); 
        
    	float l,b,w=inputFrame.width(),h=inputFrame.height();
        
        drawPainted.getTextBounds(mText, 0, mText.length(), textbounds); 
        
        RectF rectf = new RectF();
        // Empty text gives an empty rectangle, although the bounds are measured first.
        if(mText.length() == 0)
        {
        	return rectf;
        }
        // Left edge x of the text when it is centred horizontally in the frame. b is the bottom of
        // a box centred vertically on the frame, padded by TEXT_RECT_OFFSET*zoomlevel.
        l = inputFrame.left + w/2.0f- (textbounds.width()/2);
        b = inputFrame.top + h/2.0f + (float)(textbounds.height()/2) + TEXT_RECT_OFFSET*zoomlevel;
        // The result pads the text by TEXT_RECT_OFFSET*zoomlevel on every side. With zoom 1,
        // 100-wide and 30-tall text in a frame centred at (200,100) gives left 130, top 65, right
        // 270, bottom 135.
        rectf.set(l- TEXT_RECT_OFFSET*zoomlevel, b -textbounds.height() - TEXT_RECT_OFFSET*zoomlevel * 2, l- TEXT_RECT_OFFSET*zoomlevel+(float)textbounds.width() + TEXT_RECT_OFFSET*zoomlevel * 2, b);
        return rectf;
    }
    
    /*
        Object initializations
     */
    public Paint    getTextPaint(int toolType,float zoomLevel)
    {
    	Paint textPainter = new Paint();

    	textPainter.setColor(TEXT_COLOR);       
        // The text size scales linearly with zoom, so zoom 0.5 gives 35.
        textPainter.setTextSize(TEXT_SIZE*zoomLevel);
        textPainter.setStyle(Paint.Style.FILL);        
        
        return textPainter;
    }
    
   
	
    Paint getBorderPaint(AnnotObject annot, float width) 
    {    	     
    	// Stroke paint built from the annotation's border colour, with round caps at the requested
    	// width.
    	AnnotColor annotColor = annot.getBoderColor();
    	
        Paint boderPainter = new Paint();
        
        boderPainter.setARGB(annotColor.getAlpha(), annotColor.getRed(), annotColor.getGreen(), annotColor.getBlue());
        boderPainter.setStyle(Paint.Style.STROKE);        
        boderPainter.setStrokeCap(Paint.Cap.ROUND);
        boderPainter.setStrokeWidth(width);
        
    	return boderPainter;
	}



    
	Paint getFillPaint(AnnotObject annot) 
    {
    	// Fill paint built from the annotation's fill colour components.
    	AnnotColor annotColor = annot.getFillColor();
    	
    	Paint fillPainter = new Paint();
    	
        fillPainter.setARGB(annotColor.getAlpha(), annotColor.getRed(), annotColor.getGreen(), annotColor.getBlue());
        fillPainter.setStyle(Paint.Style.FILL);
        
		return fillPainter;
	}

	
	Paint getControlPointPaint()
	{
		Paint controlPtPainter = new Paint();
		controlPtPainter.setStyle(Paint.Style.FILL);
		// Half-transparent black for the control-point handles.
		controlPtPainter.setARGB(128, 0, 0, 0);
		
		return controlPtPainter;
	}
	
	/**
	 * Dashed paint for the selection rectangle
	 * @return
	 */
	Paint getSelectionRectPaint()
	{
		Paint selectionPaint = PaintUtil.getSelectionBorderColor();    
		// Dashes of 5 on and 5 off are added to the paint returned by PaintUtil.
		selectionPaint.setPathEffect(new DashPathEffect(new float[] {5, 5}, 0));
		  
		return selectionPaint;
	}
	
	Paint getTextBackgroundPaint()
	{
		Paint textBackgroundPaint= new Paint();        
		textBackgroundPaint.setStyle(Paint.Style.FILL);
		textBackgroundPaint.setColor(Color.YELLOW);        
        return textBackgroundPaint;
	}
	
	Paint getTextBackgroundPaint(float deltaX, float deltaY)
	{
		// Yellow stroke paint whose width is deltaX.
		Paint boderPainter = new Paint();
		boderPainter.setStyle(Paint.Style.STROKE);
		boderPainter.setStrokeWidth(deltaX);
		boderPainter.setColor(Color.YELLOW);
		return boderPainter;
	}
        
    /*
        end Object initializations
    */
    
    /*
        tool specific code blocks
     */
    double	getLineLength(RectF inputFrame)
    {
    	// Float Euclidean length of the frame's diagonal.
    	return Math.sqrt(Math.pow(inputFrame.right - inputFrame.left,2) + Math.pow(inputFrame.bottom - inputFrame.top,2));    	    	
    }

    /**
     * Diagonal length of the frame computed in BigDecimal through MathUtil.bigSqrt; (0,0) to
     * (30,40) gives 50. new BigDecimal(double) takes the exact binary value of each difference.
     */
    BigDecimal getLineLength(RectD input){
    	return MathUtil.bigSqrt(new BigDecimal((input.right - input.left))
				.pow(2).add(
						new BigDecimal((input.bottom - input.top))
							.pow(2))
				);
    	
	}
    private double	getFreehandLength(Path input)
    {
    	// Length of an open path; forceClosed false means no closing segment is added.
    	PathMeasure pm = new PathMeasure();
    	pm.setPath(input, false);
    	return pm.getLength();
    }
    /**
     * Sums straight segments between consecutive points without closing the shape. With fewer than
     * two points the result is 0.
     */
    private BigDecimal getFreehandLength(ArrayList<PointD> points)
    {
    	BigDecimal length = new BigDecimal(0);
    	int i = 0;
   		
   		while( (i+1) < points.size())
   		{
   			length = length.add(getLineLength(new RectD(points.get(i).x, points.get(i).y, points.get(i+1).x , points.get(i+1).y)));
   			i++;
   		}   		
   		return length;
    }
    
    /**
     * Closes the given path in place, rasterizes it into a Region clipped to its integer bounds,
     * and adds up the region's rectangles, giving an area in whole pixels.
     */
    private double computeArea(Path angio_path)
    {
        RectF rect = new RectF();
        angio_path.close();
        angio_path.computeBounds(rect, true);

        Region rgn=new Region();
        Region clip=new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
        rgn.setPath(angio_path, clip);
        
        RegionIterator iter = new RegionIterator(rgn);
        Rect r = new Rect();
        double Total_area=0;
        while (iter.next(r))
        {
            Total_area+= r.width() * r.height();
        }
        return Total_area;
    }
    
    /**
     * Trapezoid (shoelace) sum over every edge, with the last point joined back to the first. The
     * absolute value makes the result independent of drawing direction. Example: the square (0,0),
     * (10,0), (10,10), (0,10) gives edge terms 0, 0, -100 and 0, so the area is 100.
     */
    private BigDecimal computeArea(ArrayList<PointD> points){
    	BigDecimal area = new BigDecimal(0);
    	
    	for(int j = 0 ; j < points.size() ; j++){

			int k = j + 1;

			if ( k == points.size() )
				k = 0;

			double toX = points.get(j).x;
			double fromX = points.get(k).x;
			double toY = points.get(j).y;
			double fromY = points.get(k).y;

			area=area.add(new BigDecimal(( toY + fromY) * 0.5 * ( fromX - toX)));
		}
	  return area.abs();
	}
	
	/*
        end tool specific code blocks
     */
    
	/*
        drawing functions
     */
	/**
     * Rect for the border of the measurement annotation
     * @param frame
     * @param lineWidth
     * @param adjust
     */
	RectF getBorderRectF(float[] frame, float lineWidth, boolean adjust)
	{
		// Adjusting shifts the whole frame right and down by half the line width without resizing
		// it.
		if(adjust)
		{
			float delta_x=lineWidth/2.0f;
			return getShiftedRect(frame, delta_x, delta_x);
		}
		else
		{
			return getShiftedRect(frame, 0, 0);
		}	
	}
	
	/**
     * Rect for filling inside the borders of the annotation
     * @param annot
     * @param lineWidth
     * @param adjust
     */
	RectF	getFillRectF(float[] annot, float lineWidth, boolean adjust)
	{		
		float fillFrame[] = new float[4];
		// The fill frame is inset by half the line width on each side. Example: [0,0,100,50] with
		// width 4 becomes [2,2,98,48], and adjusting then shifts it to [4,4,100,50].
		fillFrame[0]= annot[0] + lineWidth/2.0f;
		fillFrame[1]= annot[1] + lineWidth/2.0f;
		fillFrame[2]= annot[2] - lineWidth/2.0f;
		fillFrame[3]= annot[3] - lineWidth/2.0f;
		
		if(adjust)
		{
			float delta_x = lineWidth/2.0f;
			return getShiftedRect(fillFrame, delta_x, delta_x);
		}
		else
		{
			return getShiftedRect(fillFrame, 0, 0);
		}
	}

	/*
	 * returns a clipping rectangle for the given rectangle for which the selection handles must be drawn
	 */
	RectF	getSelectionRect(float[] annot)
	{
		float border_diff = Utils.getBorder_diff();
		// Grows the frame by Utils.getBorder_diff() on all four sides.
		return new RectF(annot[0] - border_diff, annot[1] - border_diff, annot[2] + border_diff, annot[3]+ border_diff);
	}
	
	ArrayList<RectF>	getSelectionHandles(RectF frame)
	{
		// Returns eight handles in a fixed order: the top-left, top-right, bottom-right and
		// bottom-left corners, then the top, right, bottom and left edge midpoints. tmpRect is
		// reused for each handle, so each one is copied into a new RectF before it is added.
		ArrayList<RectF> selectionHandArr = new ArrayList<RectF>();
		RectF tmpRect = new RectF();

		setControlPointRect(frame.left, frame.top, frame.left, frame.top, tmpRect);
		selectionHandArr.add(new RectF(tmpRect));		

		setControlPointRect(frame.right, frame.top, frame.right, frame.top, tmpRect);
		selectionHandArr.add(new RectF(tmpRect));
		

		setControlPointRect(frame.right, frame.bottom, frame.right, frame.bottom, tmpRect);
		selectionHandArr.add(new RectF(tmpRect));
		

		setControlPointRect(frame.left, frame.bottom, frame.left, frame.bottom, tmpRect);

		selectionHandArr.add(new RectF(tmpRect));

		setControlPointRect(frame.left, frame.top, frame.right, frame.top, tmpRect);

		selectionHandArr.add(new RectF(tmpRect));

		setControlPointRect(frame.right, frame.top, frame.right, frame.bottom, tmpRect);
		selectionHandArr.add(new RectF(tmpRect));


		setControlPointRect(frame.left, frame.bottom, frame.right, frame.bottom, tmpRect);
		selectionHandArr.add(new RectF(tmpRect));

		setControlPointRect(frame.left, frame.top, frame.left, frame.bottom, tmpRect);
		selectionHandArr.add(new RectF(tmpRect));
		
		return selectionHandArr;
	}

    public RectF getShiftedRect(float frame[], float xOffset, float yOffset)
    {
        // Translates both corners by the same offsets, keeping the size.
        return new RectF(frame[0] + xOffset , frame[1] + yOffset, frame[2] + xOffset, frame[3] + yOffset);
    }

	private void	setControlPointRect(float left, float top, float right, float bottom, RectF tmpRect)
	{
		// Half the handle size, so each handle is 20 by 20 centred on the midpoint of the two
		// given points.
		final float MARGIN = 10;
		float centrex = (left+right)/2.0f;
		tmpRect.left = centrex - MARGIN;
		
		float centrey = (top+bottom)/2.0f;
		tmpRect.top = centrey - MARGIN;
		
		tmpRect.right = centrex + MARGIN;
		tmpRect.bottom = centrey + MARGIN;
	}
	
	
	
	/**
	 * Returns the segments of a dimension line. First come the two halves of the start-to-stop
	 * line, separated by the gap around its middle. If oneWayArrow is true, two barbs at each end
	 * follow, and last come a perpendicular tick at each end. The list therefore holds 4 or 8
	 * vectors in that order.
	 */
	ArrayList<Vector> getLines(float[] inputFrame, float hypotenuse,float FOR_ARROW_GAP,boolean oneWayArrow)
	{
		ArrayList<Vector> mLinesList=new ArrayList<Vector>();
		
		final double sin=Math.sin(ARROW_ANGLE);
		
		// The barb length is hypotenuse / 10 * 50, that is 5 * hypotenuse, so a hypotenuse of 2
		// gives 100.
		final float arrowRadius = (hypotenuse/10.0f)*ARROW_LENGTH;
        
        PointF startPoint=new PointF(inputFrame[0], inputFrame[1]);
        PointF stopPoint=new PointF(inputFrame[2], inputFrame[3]);
        
        Vector ThisLine=new Vector(startPoint,stopPoint);        
        // The first half runs for (length - gap) / 2 from the start, and the second half begins a
        // gap's length after that.
        PointF stop1=ThisLine.getPointFrom(startPoint, (ThisLine.getLength()-FOR_ARROW_GAP)/2, 0);
        PointF start2=ThisLine.getPointFrom(stop1, FOR_ARROW_GAP, 0);
        
        mLinesList.add(new Vector(startPoint,stop1));
        mLinesList.add(new Vector(start2,stopPoint));
        
        PointF end;
        
        if (oneWayArrow) 
        {
        	end = ThisLine.getPointFrom(startPoint, arrowRadius, (float) ARROW_ANGLE);
        	mLinesList.add(new Vector(startPoint, end));
        	end = ThisLine.getPointFrom(startPoint, arrowRadius, (float) -ARROW_ANGLE);
        	mLinesList.add(new Vector(startPoint, end));
        	end = ThisLine.getPointFrom(stopPoint, -arrowRadius, (float) ARROW_ANGLE);
        	mLinesList.add(new Vector(stopPoint, end));
        	end = ThisLine.getPointFrom(stopPoint, -arrowRadius, (float) -ARROW_ANGLE);
        	mLinesList.add(new Vector(stopPoint, end));
        }

        PointF start,stop;
        
        // Each end tick is built from two points offset by ±PI/2 at distance arrowRadius *
        // sin(ARROW_ANGLE).
        start = ThisLine.getPointFrom(startPoint, (float)(arrowRadius*sin), (float)(Math.PI/2));
        stop = ThisLine.getPointFrom(startPoint, (float)(arrowRadius*sin), (float)(-Math.PI/2));        
        mLinesList.add(new Vector(start,stop));
        
        start = ThisLine.getPointFrom(stopPoint, (float)(arrowRadius*sin), (float)(Math.PI/2));
        stop = ThisLine.getPointFrom(stopPoint, (float)(arrowRadius*sin), (float)(-Math.PI/2));
        mLinesList.add(new Vector(start,stop));           
        
		return mLinesList;		
	}
	
	Vector getLineTextVector(Vector ThisLine, Vector textVector) 
	{
        // Connector from the end of the measured line to the start of the text vector.
        PointF mStart=ThisLine.getEndPoint();
        PointF mEnd=textVector.getStartPoint();
        
		return new Vector(mStart, mEnd);
	}
	
	
	
	/*
        end of drawing functions
     */
    
    /*
       Saving and Loading functions
    */
    public static void updateJSonWithMeasurementMarkupData(JSONObject res, AnnotObject annot, float scaleFactor)
    {
    	// Writes type, unit display text, value and the points scaled by scaleFactor. A
    	// JSONException in this block or the start block logs and returns, leaving the rest of res
    	// unwritten.
    	MeasurementObject mobject = annot.getMeasurementObject(); 
    	String frame="frame";
    	String startCoodStr="start";
    	String endCoodStr="end";
		try {

	            res.put("type", mobject.getType());
	            res.put("unit", mobject.getUnit().getDisplayUnit());
	    		res.put("unitValue", mobject.getValue());
	            JSONArray encAPoints = new JSONArray();
	    		for(PointF point : mobject.getApoints())
	    		{
	    			JSONArray pointArr = new JSONArray();
	    			pointArr.put(point.x * scaleFactor);
	    			pointArr.put(point.y * scaleFactor);
	    			encAPoints.put(pointArr);
	    		}	    		            
	    		
	    		res.put("apoints", encAPoints);
		} catch (JSONException e2) {
			Log.e("Measurement Error", "Annot to JSON Conversion");
			e2.printStackTrace();
			return;
		}
		
        // A clone is used so that turning the frame into width and height leaves the stored frame
        // unchanged. Example: [10,20,110,70] becomes [10,20,100,50].
        float[] frameArr = mobject.getFrame().clone();
        
        //the following is converting the rect(2 points two coordinate pairs) to anchor point and dimensions
        frameArr[2] -= frameArr[0];
        frameArr[3] -= frameArr[1];
        PointF startPoint;
        PointF endPoint;
        
        // Any exception while reading annot.getLine() falls back to the frame's top-left corner.
        try
        {
        	startPoint = new PointF(annot.getLine().startX, annot.getLine().startY);
        }catch(Exception ex)
        {
        	startPoint = new PointF(frameArr[0], frameArr[1]);
        }
        
        try {
    		JSONArray pointArr = new JSONArray();
    		pointArr.put(startPoint.x * scaleFactor);
    		pointArr.put(startPoint.y * scaleFactor);
    		res.put(startCoodStr, pointArr);
		} catch (JSONException e1) {
			Log.e("Measurement Error", "Annot to JSON Conversion");
			e1.printStackTrace();
			return;
		}
        
        try 
        {
        	endPoint = new PointF(annot.getLine().stopX, annot.getLine().stopY);
        }catch(Exception ex)
        {
        	// The fallback end rebuilds the bottom-right corner as x + width and y + height.
        	endPoint = new PointF(frameArr[0] + frameArr[2], frameArr[1] + frameArr[3]);
        }	        
        
        try {
    		JSONArray pointArr = new JSONArray();
    		pointArr.put(endPoint.x * scaleFactor);
    		pointArr.put(endPoint.y * scaleFactor);
    		res.put(endCoodStr, pointArr);

			JSONArray encBRect = new JSONArray();
	        for (float arr : frameArr)
	        {
	            encBRect.put(arr * scaleFactor);                
	        }
	        res.put(frame, encBRect);
	        
	    	// After writing, the annotation's own fill colour is set to fully transparent black
	    	// for freehand lengths.
	    	if (annot.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_LENGTH)
	    	{
	            annot.getFillColor().setRed(0);
	            annot.getFillColor().setGreen(0);
	            annot.getFillColor().setBlue(0);
	            annot.getFillColor().setAlpha(0);
	    	}
	    			    		            
		} catch (JSONException e) {
			Log.e("Measurement Error", "Annot to JSON Conversion");
			e.printStackTrace();
		}

	}

    /**
     * Reverses the save. Float fields are divided by zoomLevelScaleFactor, while the raw doubles
     * become the original* fields. A missing type returns an otherwise empty object; bad points,
     * start or end become null. Only calibration lines get their unit and value restored here and
     * are marked as set, so other types are measured again by setParams from the originals.
     */
    public static MeasurementObject getMeasurementObjectFromJson(JSONObject json,float coords[],float zoomLevelScaleFactor)
    {
    	
    	MeasurementObject mObject = new MeasurementObject();
		
    	try 
    	{
			mObject.setType(json.getString("type"));
		} catch (JSONException e) {
			Log.e("Measurement Error", "Json to Annot Conversion");
			e.printStackTrace();
			return mObject;
		}
		
		try {
			ArrayList<PointF> apoints = new ArrayList<PointF>();
			ArrayList<PointD> origPoints = new ArrayList<PointD>();
    		JSONArray enc_apointsA = json.getJSONArray("apoints");
    		JSONArray apointArr;
    		PointF tmpPoint;
    		PointD oPoint;
    		for(int i=0; i < enc_apointsA.length(); i++)
    		{
    			apointArr = enc_apointsA.getJSONArray(i);
    			tmpPoint = new PointF();
    			// Example: a saved 300 with a factor of 2 loads as 150, while the original point
    			// keeps 300.
    			tmpPoint.set((float)apointArr.getDouble(0)/zoomLevelScaleFactor,(float)apointArr.getDouble(1)/zoomLevelScaleFactor);
    			apoints.add(tmpPoint);
    			oPoint = new PointD();
    			oPoint.set(apointArr.getDouble(0), apointArr.getDouble(1));
    			origPoints.add(oPoint);
    		}
    		mObject.setApoints(apoints);
    		mObject.setOriginalPoints(origPoints);
		} catch (Exception e3) {
			mObject.setApoints(null);
			mObject.setOriginalPoints(null);
		}
    	try
       {
    		
    		try{
       		PointF startPoint;
    		JSONArray startPointJArr = json.getJSONArray("start");
	    		startPoint=new PointF();
	    		startPoint.set((float)startPointJArr.getDouble(0)/zoomLevelScaleFactor,(float)startPointJArr.getDouble(1)/zoomLevelScaleFactor);
	    		mObject.setStart(startPoint);
	    		PointD startD= new PointD();
	    		startD.set(startPointJArr.getDouble(0), startPointJArr.getDouble(1));
	    		mObject.setOriginalStart(startD);
       		}catch(JSONException e){
	    		mObject.setStart(null);
	    		mObject.setOriginalStart(null);
	    	}
	    	
	    	try{
	    		PointF endPoint;
	    		JSONArray endPointJArr = json.getJSONArray("end");
	    		endPoint=new PointF();
	    		endPoint.set((float)endPointJArr.getDouble(0)/zoomLevelScaleFactor,(float)endPointJArr.getDouble(1)/zoomLevelScaleFactor);
	    		mObject.setEnd(endPoint);
	    		PointD endD= new PointD();
	    		endD.set(endPointJArr.getDouble(0), endPointJArr.getDouble(1));
	    		mObject.setOriginalEnd(endD);
	    	}catch(JSONException e){
	    		mObject.setEnd(null);
	    		mObject.setOriginalEnd(null);
	    	}
	    	
	        // A missing frame throws JSONException to the outer catch, skipping the frame, the
	        // originals and the calibration restore.
	        JSONArray frameArray = json.getJSONArray("frame");
	        float[] bounds=new float[]{	(float)frameArray.getDouble(0)/zoomLevelScaleFactor,
	        							(float)frameArray.getDouble(1)/zoomLevelScaleFactor,
	        							(float)frameArray.getDouble(2)/zoomLevelScaleFactor,
	        							(float)frameArray.getDouble(3)/zoomLevelScaleFactor};
	        // Converts the saved width and height back into right and bottom edges.
	        bounds[2]+=bounds[0];
	        bounds[3]+=bounds[1];
	        double originalBounds[]=new double[]{	frameArray.getDouble(0),
	    				frameArray.getDouble(1),
	    				frameArray.getDouble(2),
	    				frameArray.getDouble(3)};
	        originalBounds[2]+=originalBounds[0];
	        originalBounds[3]+=originalBounds[1];
	        Path p;
	        RectF bound;
	        // Freehand bounds are recomputed from the smoothed path of the loaded points instead
	        // of the saved frame, and the original bounds are recomputed from the raw points.
	        if(mObject.getType().equals(TYPE_MEASUREMENT_FREEHAND_AREA) || mObject.getType().equals(TYPE_MEASUREMENT_FREEHAND_LENGTH))
	        {
	        	MeasurementObject m=new MeasurementObject();
	        	p=m.convertPointList(mObject.getApoints());
	        	bound = new RectF();
	        	p.computeBounds(bound, true);
		        bounds =new float[]{bound.left, bound.top, bound.right, bound.bottom};
		        originalBounds = MathUtil.calculateRectDForAnyShape(mObject.getOriginalPoints());
	        }
	        
	        if(mObject.getType().equals(TYPE_MEASUREMENT_LINE) || mObject.getType().equals(TYPE_CALIBRATION_LINE))
	        {
	        	// Line bounds come from the loaded start and end through
	        	// Rectangle.transformRectangle, so both must have loaded.
	        	bounds = Rectangle.transformRectangle(new float[]{mObject.getStart().x,mObject.getStart().y,mObject.getEnd().x,mObject.getEnd().y});
	        	originalBounds= Rectangle.transformRectangle(new double[]{	mObject.getOriginalStart().x,
	        															mObject.getOriginalStart().y,
	        															mObject.getOriginalEnd().x,
	        															mObject.getOriginalEnd().y});
	        }
	        
			mObject.setFrame(bounds);
			
			mObject.setOriginalFrame(originalBounds);
	        
			float[] temp = bounds.clone();
	        
    		if(mObject.getType().equals(TYPE_CALIBRATION_LINE))
    		{
    			// Marking the object as set makes setParams return at once, so the restored
    			// calibration value is never recomputed.
    			mObject.setParamsSet(true);
    			// Restore the saved calibration unit and value.
    			mObject.setUnit(CalibratorLengthUnits.fromString(json.getString("unit")));
    			mObject.setValue(new BigDecimal(json.getDouble("unitValue")));
    		}       		
       }
       catch (JSONException e3) 
       {
    	   Log.e("Measurement Error", "Json to Annot Conversion");
       		e3.printStackTrace();
       }
		return mObject;
    }

    /*
        end of Saving and Loading functions
     */

    public void updateValues(float[] frame, Line line, ArrayList<PointF> points) {
    	{
		// The frame is always replaced, start and end only when a line is given, and the points
		// only when non-null. The value is not recomputed.
		setFrame(frame);
		if(line!=null){
    	setStart(new PointF(line.startX,line.startY));
    	setEnd(new PointF(line.stopX,line.stopY));
		}
    	if(points!=null){
    		setApoints(points);
    	}
    }
    }
    
	/*
    	Getters and setters
     */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public PointF getStart() {
		return start;
	}

	public void setStart(PointF start) {
		this.start = start;
	}

	public PointF getEnd() {
		return end;
	}

	public void setEnd(PointF end) {
		this.end = end;
	}

	public ArrayList<PointF> getApoints() {
		return apoints;
	}

	public void setApoints(ArrayList<PointF> apoints) {
		this.apoints = apoints;
	}

	public CalibratorLengthUnits getUnit() {
		return unit;
	}

	public void setUnit(CalibratorLengthUnits unit) {
		this.unit = unit;
	}

	public float[] getFrame() {
		return frame;
	}

	public void setFrame(float[] frame) {
		this.frame = frame;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public void setParamsSet(boolean paramsSet) {
		this.paramsSet = paramsSet;
	}

	public boolean isParamsSet() {
		return paramsSet;
	}
	public PointD getOriginalStart() {
		return originalStart;
	}

	public void setOriginalStart(PointD originalStart) {
		this.originalStart = originalStart;
	}

	public PointD getOriginalEnd() {
		return originalEnd;
	}

	public void setOriginalEnd(PointD originalEnd) {
		this.originalEnd = originalEnd;
	}

	public ArrayList<PointD> getOriginalPoints() {
		return originalPoints;
	}

	public void setOriginalPoints(ArrayList<PointD> originalPoints) {
		this.originalPoints = originalPoints;
	}
	
	public double[] getOriginalFrame() {
		return originalFrame;
	}
	
	public void setOriginalFrame(double[] originalFrame) {
		this.originalFrame = originalFrame;
	}
	/*
		End of Getters and setters
	 */

	public static boolean isMeasurementTool(int tool) {
		// True for exactly the six tool codes that setParams handles, 89 through 94.
		switch(tool){
		case 89: // freehand area
		case 90: // freehand length
		case 91: // ellipse
		case 92: // rectangle
		case 93: // measurement line
		case 94: // calibration line
			return true;
		default:
			return false;

		}
	}

}
