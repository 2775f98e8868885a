/*
 * Draws the parsed equations as a rotatable 3D wire plot on a canvas centred at (400,400). Each
 * postfix row is evaluated by a small stack machine (push, pop, trpop and function), and the func
 * overloads turn one parameter sample into scaled integer coordinates in the x, y and z fields.
 * The draw methods sweep t, and u for surfaces, joining each new point to the previous one through
 * the projection in joinPts. The change methods adjust angles, scale or time and repaint, and
 * paintComponent picks one draw method from the two flags.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

class GraphPanel extends JPanel {
    /**
     * ph rotates the x–z plane on screen and th sets how far the vertical y axis is tilted, both
     * in radians; v is the time value fed to time-dependent equations.
     */
    float th,ph,v;
    /**
     * scale is pixels per unit; x, y and z hold the last point computed by func; top is the
     * evaluation stack depth shared by push, pop and trpop.
     */
    int scale,x,y,z,top=0;
    Graphics g;
    char equations[][];
    JLabel jx,jy,jz;
    boolean isSurface,is4D,erase=true;
    /**
     * Cached sines and cosines start at 1 radian to match th and ph; the change methods refresh
     * them, and projection reads only these cached values.
     */
    double sinp=Math.sin(1),cosp=Math.cos(1),sint=Math.sin(1),cost=Math.cos(1);
    GraphPanel(char equations[][],boolean isSurface,boolean is4D){
        this.equations=equations;
        this.isSurface=isSurface;
        this.is4D=is4D;
        setBorder(BorderFactory.createLineBorder(Color.BLUE, 5));
        ph=1;
        th=1;
        v=-3.14f;
        scale=50;
        x=y=z=0;
        jx = new JLabel("X");
        jy = new JLabel("Y");
        jz = new JLabel("Z");
        add(jx);
        add(jy);
        add(jz);
    }
    /**
     * Each step changes scale by 2; scale also sets the sampling step, so at 50 a surface row
     * samples t every 0.1 and a plain curve every 0.05.
     */
    void changeScale(int n){
        scale+=n*2;
        repaint();
    }
    /**
     * One step is 0.01 radian; the cached sine and cosine must follow th, since joinPts and
     * drawAxes never read th itself.
     */
    void changeth(int n){
        th+=0.01*n;
        sint=Math.sin(th);
        cost=Math.cos(th);
        repaint();
        }
    void changeph(int n){
        ph+=0.01*n;
        sinp=Math.sin(ph);
        cosp=Math.cos(ph);
        repaint();
    }
    void changev(int n){
        v+=n*0.1;
        repaint();
    }

    void disp(double s[]){
        for(int i=0;i<s.length;i++){
            System.out.println(s[i]);
        }
    }

  /**
   * function sizes the array to the postfix length, which bounds the number of pushes.
   */
  public void push(double stack[],double n){
        stack[top]=n;
        top++;
    }
     /**
      * Combines the two topmost values with the lower one as left operand and leaves one result in
      * their place: 8, then 2, with '/' ends as 4 with top lowered by one. An unknown operator
      * yields 0.
      */
     public void pop(double stack[],char c){
        double op2 = stack[top-1];
        double op1= stack[top-2];
        double ans=0.0;
        switch(c){
            case '^':ans=Math.pow(op1,op2);
            break;
            case '/':ans=op1/op2;
            break;
            case '*':ans=op1*op2;
            break;
            case '+':ans=op1+op2;
            break;
            case '-':ans = op1-op2;
        }
        --top;
        stack[top-1]=ans;
    }
    /**
     * Replaces the top value in place without changing top: g is tangent, m absolute value, l
     * natural log, e the exponential.
     */
    public void trpop(double stack[],char c){
        double op=stack[top-1];
        double ans=0.0;
        switch(c){
            case 's': ans=Math.sin(op);
            break;
            case 'c': ans=Math.cos(op);
            break;
            case 'e': ans=Math.exp(op);
            break;
            case 'g': ans=Math.tan(op);
            break;
            case 'm': ans=Math.abs(op);
            break;
            case 'l': ans=Math.log(op);
        }
        if(top>0){

            stack[top-1] =ans;
        }
    }
    // Evaluates a postfix expression; args holds the values of t, u and v.
    public double function(char s[],double ...args){
           // Each call starts from an empty stack; characters matching no case, such as the '\0'
           // padding after the expression, are skipped.
           top=0;
           double stack[]=new double[s.length];
           for(int i = 0;i<s.length;++i){
           int k=0;
            switch(s[i]){

                case '+':
                case '-':
                case '*':
                case '/':
                case '^':pop(stack,s[i]);
                        break;
                case 's':
                case 'c':
                case 'g':
                case 'e':
                case 'm':
                case 'l':trpop(stack,s[i]);
                         break;
                case 't':push(stack,args[0]);
                         break;
                case 'u':push(stack,args[1]);
                         break;
                // A time-dependent curve has no u, so draw4DCurve passes v as the second argument
                // and it is read from args[1].
                case 'v':if(isSurface==true)
                             push(stack,args[2]);
                         else
                           push(stack,args[1]);
            }

            // numbers are stored as digits terminated by '#'
            if(s[i]<='9'&&s[i]>='0'){
                // Collects the whole digit run into k and leaves i on the '#', which the loop
                // increment then skips; for 12# the value 12 is pushed.
                while(s[i]!='#'){
                        k=k*10+(s[i++]-'0');
                }
                push(stack,k);
            }
        }
    // After a well-formed expression one value remains at the bottom; for t2#* with t = 3 this is
    // 6.
    return stack[0];
    }
    /**
     * Row 0 becomes z, row 1 x and row 2 y, each multiplied by scale and truncated; on an
     * exception the fields keep whatever was assigned before it, so the next segment reuses those
     * values.
     */
    void func(float t){
        try{
        z=(int)(function(equations[0],t)*scale);
        x=(int)(function(equations[1],t)*scale);
        y=(int)(function(equations[2],t)*scale);
        }catch(Exception e){
        }
    }
    /**
     * Used by drawSur, and by draw4DCurve with v passed in the u position.
     */
    void func(float t,float u){
        try{
            z=(int)(function(equations[0],t,u)*scale);
            x=(int)(function(equations[1],t,u)*scale);
            y=(int)(function(equations[2],t,u)*scale);
        }catch(Exception e){
        }
    }
    void func(float t,float u,float v){
        try{
            z=(int)(function(equations[0],t,u,v)*scale);
            x=(int)(function(equations[1],t,u,v)*scale);
            y=(int)(function(equations[2],t,u,v)*scale);
        }catch(Exception e){
        }
    }
    // Projects both 3D points onto the screen and draws the segment between them.
    void joinPts(Graphics g,int x,int y,int z,int x1,int y1,int z1){
        // Screen x is x·cos ph − z·sin ph and screen y is cos th·(x·sin ph + z·cos ph) − y·sin th,
        // both offset to the centre; at th = ph = 0 a point maps to (400+x, 400+z) and y has no
        // effect.
        g.drawLine(400+(int)((x*cosp)-(z*sinp)),
              400+(int)((x*sinp*cost)+(z*cosp*cost)-(y*sint)),
              400+(int)((x1*cosp)-(z1*sinp)),
              400+(int)((x1*sinp*cost)+(z1*cosp*cost)-(y1*sint)));
    }
    /**
     * Each line is the projection, by the joinPts formulas, of the point 800 units out along +y,
     * +x, +z, −y, −x and −z in turn; +y points straight up when th is pi/2.
     */
    void drawAxes(Graphics g){
        g.setColor(Color.red);
        g.drawLine(400,400,400,(int)(400-(sint*400*2)));
        g.drawLine(400,400,400+(int)(cosp*400*2),400+(int)(sinp*cost*400*2));
        g.drawLine(400,400,400-(int)(sinp*400*2),400+(int)(cosp*cost*400*2));
        g.drawLine(400,400,400,(int)(400+(sint*400*2)));
        g.drawLine(400,400,400-(int)(cosp*400*2),400-(int)(sinp*cost*400*2));
        g.drawLine(400,400,400+(int)(sinp*400*2),400-(int)(cosp*cost*400*2));
        setAxesLabels();
    }
    void setAxesLabels(){
        // Label anchors are the projections of the points 200 units along +y, +x and +z, stored as
        // consecutive pairs.
        int[] pos={400,400-(int)(sint*200),400+(int)(cosp*200),400+(int)(sinp*cost*200),
            400-(int)(sinp*200),400+(int)(cosp*cost*200)};
        Insets ins=getInsets();
        Dimension d;
        d=jx.getPreferredSize();
        // X sits at the +z end, Y at +x and Z at +y, matching where func sends rows 0, 1 and 2, so
        // each label names the field that drives that axis; the insets offset them past the
        // border.
        jx.setBounds(pos[4]+ins.left,pos[5]+ins.top,d.width,d.height);
        d=jy.getPreferredSize();
        jy.setBounds(pos[2]+ins.left,pos[3]+ins.top,d.width,d.height);
        d=jz.getPreferredSize();
        jz.setBounds(pos[0]+ins.left,pos[1]+ins.top,d.width,d.height);

    }
    /**
     * Sweeps u from about −2π to 2π in steps of 0.01 and, within each row, t over the same range
     * in steps of 5/scale; the previous point carries over from one row into the next.
     */
    void drawSur(Graphics g){
        float t,u;
        t=-2*3.14f;
        u=-2*3.14f;
        func(t,u);
        int x=this.x,y=this.y,z=this.z;
        float c=0;
        for(u=-2*3.14f;u<2*3.14;u+=0.01){
            for(t=-2*3.14f;t<2*3.14;){
                    t+=5.0/scale;
                    func(t,u);
                    joinPts(g,x,y,z,this.x,this.y,this.z);
                    // The colour index rises 0.03 per segment and wraps once it passes 255, giving
                    // (c, 255−c, 255−c): after about 1000 segments c is 30, colour (30, 225, 225),
                    // applied to the next segment.
                    c+=0.03;
                    if((int)c>255)
                        c-=256;
                    g.setColor(new Color((int)c,255-(int)c,255-(int)c));
                    x=this.x;
                    y=this.y;
                    z=this.z;
            }
        }
    }
    /**
     * Samples t from −15 to 15 in steps of 2.5/scale, about 600 segments at scale 50.
     */
    void drawCurve(Graphics g){
        g.setColor(Color.blue);
        float t;
        t=-15.0f;
        float c=0;
        func(t);
        int x=this.x,y=this.y,z=this.z;
        while(t<15.0f){
            t+=2.5/scale;
            func(t);
            joinPts(g,x,y,z,this.x,this.y,this.z);
            c+=0.03;
            if((int)c>255)
                c-=256;
            // floorMod keeps the green part within 0..255 once c passes 120: at c = 150 it is 226.
            g.setColor(new Color((int)c,Math.floorMod(120-(int)c,256),255-(int)c));
            x=this.x;
            y=this.y;
            z=this.z;
        }
    }
    /**
     * Same sweep as drawSur but with u stepping 0.02, half as many rows, and the current v passed
     * to every evaluation.
     */
    void draw4DSur(Graphics g){
        float t,u;
        t=-2*3.14f;
        u=-2*3.14f;
        func(t,u,v);
        int x=this.x,y=this.y,z=this.z;
        float c=0;
        for(u=-2*3.14f;u<2*3.14;u+=0.02){
            for(t=-2*3.14f;t<2*3.14;){
                    t+=5.0/scale;
                    func(t,u,v);
                    joinPts(g,x,y,z,this.x,this.y,this.z);
                    c+=0.03;
                    if((int)c>255)
                        c-=256;
                    g.setColor(new Color((int)c,255-(int)c,255-(int)c));
                    x=this.x;
                    y=this.y;
                    z=this.z;
            }
        }
    }
    /**
     * Samples t from −15 to 15 in steps of 5/scale at the current v, drawn in blue throughout
     * because the colour is set only once.
     */
    void draw4DCurve(Graphics g){
        g.setColor(Color.blue);
        float t;
        t=-15.0f;
        float c=0;
        func(t,v);
        int x=this.x,y=this.y,z=this.z;
        while(t<15.0f){
            t+=5.0/scale;
            func(t,v);
            joinPts(g,x,y,z,this.x,this.y,this.z);
            c+=0.03;
            if((int)c>255)
                c-=256;
            x=this.x;
            y=this.y;
            z=this.z;
        }
    }
    /**
     * The surface-and-time case is tested first, so in the else branch at most one of the three
     * remaining tests passes.
     */
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        setBackground(new Color(150,240,150));
        drawAxes(g);
        if(isSurface&&is4D)
            draw4DSur(g);
        else{
        if(isSurface)
            drawSur(g);
        if(is4D)
            draw4DCurve(g);
        if(!isSurface&&!is4D)
            drawCurve(g);
        }
        }
}
