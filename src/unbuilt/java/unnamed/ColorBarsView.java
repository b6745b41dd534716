package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import pop.bubble.bezier.GameActivity;

// ColorBarsView is a GUI component that displays a set of colored bars and allows
    // the user to interact with them by selecting and sorting them.

    public final class ColorBarsView extends View {
    
        public final GradientPickerDialog barConfig;
        
        // barColors: an array of integers representing colors of the bars
        public int[] barColors;
        
        // barPositions: the positions of the bars as percentages along the gradient
        public float[] barPositions;
        
        // gradientPaint: a Paint object used to draw the gradient preview strip
        public final Paint gradientPaint;
        
        // barPaint: a Paint object for outlining the bars that are not selected
        public final Paint barPaint;
        
        // trackPaint: a Paint object for filling the view background
        public final Paint trackPaint;
        
        // selectedPaint: a Paint object for highlighting the currently selected bar
        public final Paint selectedPaint;
        
        // selectedIndex: the index of the currently selected bar
        public int selectedIndex = 0;
        
        // activity: a GameActivity object that the view is associated with
        public final GameActivity activity;
    
        public ColorBarsView(GradientPickerDialog barConfig, Context context, GameActivity activity, int[] barColors, float[] barPositions) {
            super(context);
            this.barConfig = barConfig;
            this.activity = activity;
            this.barColors = barColors;
            this.barPositions = barPositions;
        
            this.trackPaint = new Paint();
            this.trackPaint.setColor(Color.rgb(89, 88, 89));
        
            this.gradientPaint = new Paint();
            this.gradientPaint.setColor(Color.rgb(0, 0, 0));
            GradientHelper colorHelper = activity.engine.gradientHelper;
            colorHelper.getClass();
            int[] colors = GradientHelper.trimArray(this.barColors);
            GradientHelper positionHelper = activity.engine.gradientHelper;
            positionHelper.getClass();
            float[] positions = GradientHelper.normalizePercents(this.barPositions);
            gradientPaint.setShader(new LinearGradient(25.0f, 175.0f, 575.0f, 175.0f, colors, positions, Shader.TileMode.MIRROR));
        
            this.barPaint = new Paint();
            barPaint.setColor(Color.rgb(200, 200, 200));
        
            selectedPaint = new Paint();
            selectedPaint.setStyle(Paint.Style.STROKE);
            selectedPaint.setStrokeWidth(3.0f);
            selectedPaint.setColor(Color.rgb(50, 50, 255));
        
            this.setOnTouchListener(new TouchDispatcher(this, 5));
        }        
    
        // Sorts the bars by position; the selected index follows its bar.
        public final void sortBars(){
            int position = 0;
    
            int numberOfValidElements;
            for (numberOfValidElements = 0; position < barPositions.length && barPositions[position] != -1; ++numberOfValidElements) {
                ++position;
            }
    
            float[] sortedBarPositions = new float[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            int[] sortedBarColors = new int[]{-2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
            int lowestIndexFound = -1;
            boolean stop = false;
    
            for (position = 0; position < numberOfValidElements; ++position) {
                float lowestArrayValueFound = 101.0F;
    
                int i;
                for (i = 0; i < barPositions.length && barPositions[i] != -1; ++i) {
                    if (barPositions[i] < lowestArrayValueFound) {
                        lowestIndexFound = i;
                        lowestArrayValueFound = barPositions[i];
                    }
                }
                // mark the taken bar so it is not picked again
                barPositions[lowestIndexFound] = 101.0F;
                if (lowestIndexFound == selectedIndex && selectedIndex != -1 && !stop) {
                    selectedIndex = position;
                    stop = true;
                }
    
                sortedBarPositions[position] = lowestArrayValueFound;
                sortedBarColors[position] = barColors[lowestIndexFound];
            }
    
            barColors = sortedBarColors;
            barPositions = sortedBarPositions;
        }
    
        @Override
        public final void onDraw(Canvas canvas) {
            GradientHelper colorHelper = activity.engine.gradientHelper;
            colorHelper.getClass();
            int[] colors = GradientHelper.trimArray(barColors);
            GradientHelper positionHelper = activity.engine.gradientHelper;
            positionHelper.getClass();
            float[] positions = GradientHelper.normalizePercents(barPositions);
            gradientPaint.setShader(new LinearGradient(25.0F, 175.0F, 475.0F, 175.0F, colors, positions, Shader.TileMode.MIRROR));
            GradientState gradientState = this.activity.engine.renderer.gradientState;
            gradientState.myBarColors = barColors;
            gradientState.myBarPositions = barPositions;
        
            canvas.drawRect(new Rect(0, 0, 500, 300), this.trackPaint); // background
            canvas.drawRect(25.0F, 130.0F, 475.0F, 190.0F, this.gradientPaint);
        
            for(int index = 0; index < barPositions.length && barPositions[index] != -1; ++index) {
                Paint fillPaint = new Paint();
                fillPaint.setColor(barColors[index]);
                canvas.drawRect(barPositions[index] * 4.5F, 50.0F, 50.0F + barPositions[index] * 4.5F, 100.0F, fillPaint);
            
                if (index == selectedIndex) {
                    selectedPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(barPositions[index] * 4.5F, 50.0F, 50.0F + barPositions[index] * 4.5F, 100.0F, selectedPaint);
                    selectedPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(23.0F + barPositions[index] * 4.5F, 125.0F, 27.0F + barPositions[index] * 4.5F, 195.0F, selectedPaint);
                } else {
                    barPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(barPositions[index] * 4.5F, 50.0F, 50.0F + barPositions[index] * 4.5F, 100.0F, barPaint);
                    barPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(23.0F + barPositions[index] * 4.5F, 125.0F, 27.0F + barPositions[index] * 4.5F, 195.0F, barPaint);
                }
            }
        }
    
        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            this.setMeasuredDimension(500, 200);
        }
    
    }
