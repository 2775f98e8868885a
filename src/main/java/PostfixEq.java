/**
 * Converts an infix equation string into the postfix char array that GraphPanel.function
 * evaluates. The constructor copies the text while shortening function names to one letter, then
 * makePostfix wraps each operator with its operands in parentheses, one operator kind at a time
 * from the functions through ^, /, *, - and +, and finally emits operands in order and operators
 * at each closing parenthesis. Work arrays are larger than the input and a '\0' marks their
 * logical end, leaving room for inserted characters. insBrac and ins share the cursor field i,
 * which ins advances on every insertion.
 */
class PostfixEq{
    char postfix[];
    String s;
    int i=0,l=0,top=0;
    PostfixEq(String s){
        this.s=s.trim();
        // Sized from the untrimmed parameter; slots not written stay '\0', which len treats as the
        // end.
        char chars[]=new char[3*s.length()];
        getChar(chars);
        l=chars.length;
        postfix=new char[3*l];
        makePostfix(chars);
    }
    public char[] getPostfixEq(){
        return postfix;
    }
    // Copies the input, keeping only the first letter of each function name.
    public void getChar(char p[]){
        int ip=0;
        for(int i=0;i<s.length();i++){
            p[ip++] = s.charAt(i);
            if((p[ip]<'0')||(p[ip]>'9')){
                // A letter other than t, u or v keeps itself and drops the next two characters, so
                // a name such as sin becomes s.
                if(isAlph(s.charAt(i))){
                        i+=2;
                }
            }
        }
    }
    public boolean isAlph(char c){
        if(c>='a' && c<='z' && c!='t' && c!='u'&& c!='v')
            return true;
        return false;
    }
    /**
     * Logical length: the characters before the first '\0', or the whole array if there is none.
     */
    public int len(char str[]){
        int i=0;
        while(i<str.length&&str[i]!='\0')
            i++;
        return i;
    }
    /**
     * Shifts everything from start through the terminator one slot right, puts c at start and
     * advances the shared cursor, so insBrac still points at the same operator after inserting
     * before it.
     */
    public void ins(int start, char str[],char c){
        for(int i=len(str);i>=start;--i){
            str[i+1]=str[i];
        }

        str[start]=c;
        ++this.i;
    }
    // Wraps every occurrence of operator c together with its operands in parentheses.
    public void insBrac(char c,char s[]){
        int bracCount=0;
        int i=0;
        this.i=0;
        while(this.i<len(s)){
            i=this.i;
            if(s[this.i]==c){
                // For a function letter the local index moves one past it, so the else branch
                // lands back on the letter and the opening bracket goes just before it: s(t)
                // becomes (s(t)).
                if(c=='s'||c=='c'||c=='g'||c=='e'||c=='l'||c=='m'){
                    i++;
                }
                // A left operand ending in ')' is found by walking back to its matching '(';
                // otherwise it is a single variable or a run of digits.
                if(this.i>0&&s[this.i-1]==')'){
                    --i;
                    bracCount++;
                    do{
                        --i;
                        if(s[i]==')')
                            bracCount++;
                        else if(s[i]=='(')
                            bracCount--;

                    }while(bracCount!=0&&i>-1);


                }else {
                        --i;
                       // An operator with nothing before it, as in "-t", gets a 0 on its left.
                       if(i<0)
                           ins(++i,s,'0');
                       if(s[i]<='9'&&s[i]>='0'){
                           for(;i>-1&&s[i]<='9'&&s[i]>='0';i--);
                           i++;
                       }
                }
                ins(i,s,'(');
                i=this.i;
                // The right operand is either a bracketed group, closed after its matching ')', or
                // one character plus any following digits, so t*12 becomes (t*12).
                if(s[this.i+1]=='('){
                    bracCount++;
                    i++;
                    do{
                        i++;
                        if(s[i]=='(')
                            bracCount++;
                        else if(s[i]==')')
                            bracCount--;
                    }while(bracCount!=0&&i>-1);
                    i++;
                }
                else{
                    i+=2;
                        while(s[i]<='9'&&s[i]>='0'){
                            i++;
                        }
                }
                ins(i,s,')');

            }
            // Both insertions advanced this.i, so this step moves past the operator and the first
            // character of its right operand; repeated operators thus group from the left, as
            // t-2-3 becomes ((t-2)-3).
            this.i++;
        }
    }

    public void makePostfix(char str[]){
        // Functions are bracketed first and + last: t+2*t becomes t+(2*t), then (t+(2*t)), which
        // is emitted as t2#t*+.
        insBrac('s',str);
        insBrac('c',str);
        insBrac('g',str);
        insBrac('e',str);
        insBrac('l',str);
        insBrac('m',str);
        insBrac('^',str);
        insBrac('/',str);
        insBrac('*',str);
        insBrac('-',str);
        insBrac('+',str);
        char stack[]=new char[3*l];
        postfix=new char[3*l];
        int stackTop=0,ip=0,i=0;
        // With every operator bracketed no precedence test is needed: operators wait on the stack
        // and each ')' emits them down to its '(', which is dropped, as are spaces and other
        // unmatched characters.
        for(i=0;i<len(str);++i){
            switch(str[i]){
                case '^':
                case '*':
                case '/':
                case '-':
                case '+':
                case 's':
                case 'c':
                case 'g':
                case 'e':
                case 'l':
                case 'm': stack[stackTop]=str[i];
                        ++stackTop;
                        break;
                case '(':stack[stackTop++]='(';
                        break;
                case ')':while(stackTop>0&&stack[--stackTop]!='(')
                            postfix[ip++]=stack[stackTop];
                        break;
                case 't':postfix[ip++]=str[i];
                         break;
                case 'u':postfix[ip++]=str[i];
                        break;
                case 'v':postfix[ip++]=str[i];
                        break;
            }
            // numbers are copied digit by digit and terminated by '#'
            if(str[i]<='9'&&str[i]>='0'){
                for(;str[i]<='9'&&str[i]>='0';++i){
                    postfix[ip++]=str[i];
                }
                // Steps back one so the outer increment lands on the first non-digit.
                i--;
                postfix[ip++]='#';
            }
        }
    }
}
